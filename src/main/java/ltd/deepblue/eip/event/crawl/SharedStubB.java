/*
 * Empty class with no fields or methods; an instance carries only its type.
 */
package ltd.deepblue.eip.event.crawl;

public class SharedStubB {
}
