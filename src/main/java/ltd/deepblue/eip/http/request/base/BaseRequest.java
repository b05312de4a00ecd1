/*
 * Empty base class through which each subclass inherits Serializable.
 */
package ltd.deepblue.eip.http.request.base;

import java.io.Serializable;

public class BaseRequest implements Serializable {
}
