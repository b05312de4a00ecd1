/*
 * One-method interface: implementers provide start(), which takes no arguments and returns
 * nothing.
 */
package ltd.deepblue.eip.crawl

interface Startable {
    fun start()
}
