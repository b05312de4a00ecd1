/*
 * Empty class with no fields or methods of its own.
 */
package ltd.deepblue.eip.model.entity;

public class EntityBase{

}
