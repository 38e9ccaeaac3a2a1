// Stand-in for Minecraft 1.20.1's DefaultAttributeContainer (class_5132): the base attribute values of an entity type.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5132 {
    private final Map<class_1320, Double> values;

    private class_5132(Map<class_1320, Double> values) {
        this.values = values;
    }

    public Map<class_1320, Double> values() { return values; }

    public static class_5133 builder() { return new class_5133(); }

    /** Builder: attributes added in order, a later add overriding an earlier one. */
    public static class class_5133 {
        private final Map<class_1320, Double> values = new LinkedHashMap<>();

        public class_5133 method_26868(class_1320 attribute, double value) { // add
            values.put(attribute, value);
            return this;
        }
        public class_5133 method_26867(class_1320 attribute) { // add with the default
            return method_26868(attribute, attribute.getDefaultValue());
        }
        public class_5132 method_26866() { // build
            return new class_5132(new LinkedHashMap<>(values));
        }
    }
}
