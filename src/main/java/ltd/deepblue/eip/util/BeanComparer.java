/*
 * Decides whether two objects hold the same content by comparing their values as strings. A Map
 * first argument is checked key by key in matchesMap, and anything else is checked field by field
 * in compareFields. Both paths read the second object either as a Map or through getPropertyValue,
 * which finds a value by calling a matching public getter.
 */
package ltd.deepblue.eip.util;

import logging.util.core.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BeanComparer {
    public static boolean isSameContent(Object domain1, Object domain2) {
        // Starting false makes a null on either side report "not the same".
        boolean flag = false;
        if (domain1 != null && domain2 != null) {
            if (domain1 instanceof Map) {
                // The flag passed in as true is the result when nothing disagrees, so an empty map
                // or a class with no public fields counts as a match.
                flag = matchesMap(domain1, domain2, true);
            } else {
                flag = compareFields(domain1, domain2, true);
            }
        }

        return flag;
    }

    private static boolean matchesMap(Object domain1, Object domain2, boolean flag) {
        Map map = new HashMap();
        // A Map argument must be a HashMap with String keys and String values, or these casts
        // throw ClassCastException.
        map = (HashMap) domain1;
        Iterator iter = map.keySet().iterator();

        while (iter.hasNext()) {
            String key = (String) iter.next();
            String fieldValue2 = "";
            if (domain2 instanceof Map) {
                Map dataM2 = new HashMap();
                dataM2 = (HashMap) domain2;
                // Only domain1's keys are checked, so {a="1"} matches {a="1", b="2"}, but not the
                // other way round.
                if (dataM2.get(key) != null && dataM2.get(key).equals((String) map.get(key))) {
                    continue;
                }

                flag = false;
                break;
            }

            // Reached only when domain2 is not a Map. The getter value is turned into text, so
            // {count="3"} matches a getCount() that returns Integer 3. A missing value becomes "".
            if (getPropertyValue(domain2, key) != null) {
                fieldValue2 = String.valueOf(getPropertyValue(domain2, key));
            }

            if (fieldValue2.equals(map.get(key))) {
                continue;
            }

            flag = false;
            break;
        }

        return flag;
    }

    private static boolean compareFields(Object domain1, Object domain2, boolean flag) {
        // getFields lists only public fields, but their values are read through getters named
        // after them, not from the fields.
        Field[] fields = domain1.getClass().getFields();
        Field[] fieldArray = fields;
        int count = fields.length;

        for (int i = 0; i < count; ++i) {
            Field field = fieldArray[i];
            String fieldName = field.getName();
            String fieldValue1 = "";
            String fieldValue2 = "";
            if (domain2 instanceof Map) {
                Map dataM2 = new HashMap();
                dataM2 = (HashMap) domain2;
                if (getPropertyValue(domain1, fieldName) != null) {
                    fieldValue1 = String.valueOf(getPropertyValue(domain1, fieldName));
                }

                if (dataM2.get(fieldName) == null || !((String) dataM2.get(fieldName)).equals(fieldValue1)) {
                    flag = false;
                    break;
                }
            } else {
                if (getPropertyValue(domain1, fieldName) != null) {
                    fieldValue1 = String.valueOf(getPropertyValue(domain1, fieldName));
                }

                if (getPropertyValue(domain2, fieldName) != null) {
                    fieldValue2 = String.valueOf(getPropertyValue(domain2, fieldName));
                }

                if (!fieldValue1.equals(fieldValue2)) {
                    // Only the object-to-object branch logs the first differing field before
                    // stopping.
                    Logger.log("domainEquals", domain1, fieldName, fieldValue1, fieldValue2);
                    flag = false;
                    break;
                }
            }
        }

        return flag;
    }

    // 通过名称匹配的 public getter 取属性值，"SID" 也可匹配 getId()
    public static Object getPropertyValue(Object domain, String propertyName) {
        Object value = null;
        if (domain == null) {
            return value;
        } else {
            Class clazz = domain.getClass();

            try {
                Method[] methods = clazz.getMethods();

                for (int i = 0; i < methods.length; ++i) {
                    if (methods[i].getName().startsWith("get")) {
                        try {
                            // Every method whose name starts with "get" is invoked with no
                            // arguments before its name is checked. Methods that need arguments
                            // throw and are skipped.
                            value = methods[i].invoke(domain);
                        } catch (Exception ignored) {
                            continue;
                        }

                        // Matches either the whole method name or the part after "get", ignoring
                        // case, so "name" and "getName" both find getName(), and "SID" also
                        // accepts getId(). A matching getter that returns null is passed over and
                        // the search goes on.
                        if (value != null && (methods[i].getName().toUpperCase().equals(propertyName.toUpperCase()) || methods[i].getName().substring(3).toUpperCase().equals(propertyName.toUpperCase()) || propertyName.toUpperCase().equals("SID") && (methods[i].getName().toUpperCase().equals("ID") || methods[i].getName().substring(3).toUpperCase().equals("ID")))) {
                            return value;
                        }
                    }
                }
            } catch (Exception e) {
                return null;
            }

            return null;
        }
    }
}
