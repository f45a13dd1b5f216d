// Stand-in for the host's class: a named attribute; a file's text for it is parsed by matching its options.
package com.lanbenix.logisim.data;

public class Attribute {
    private final String name;
    private final Object[] options;

    Attribute(String name, Object[] options) { this.name = name; this.options = options; }

    public String getName() { return name; }

    public Object parse(String value) {
        if (options == null) return value;
        for (int i = 0; i < options.length; i++) {
            if (options[i].toString().equalsIgnoreCase(value)) return options[i];
        }
        throw new IllegalArgumentException(name + ": " + value);
    }
}
