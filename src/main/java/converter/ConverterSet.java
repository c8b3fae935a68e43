/*
 * Holds an array of type converters together with a cache of class-to-converter pairs. Removing a
 * converter builds a new set instead of changing this one.
 */
package converter;

public final class ConverterSet {
    public final TypeConverter[] converters;
    public ClassConverterPair[] cache;

    public ConverterSet(TypeConverter[] converters) {
        this.converters = converters;
        // Every set starts with an empty 16-slot cache, including sets made by removeConverter.
        this.cache = new ClassConverterPair[16];
    }

    /**
     * Returns a new ConverterSet without the given converter.
     *
     * @throws IndexOutOfBoundsException if index is not valid
     */
    public final ConverterSet removeConverter(int index) {
        TypeConverter[] converters = this.converters;
        int length = converters.length;

        if (index >= length) {
            throw new IndexOutOfBoundsException();
        }

        // Copies every converter except the one at index, keeping their order: removing index 1
        // from [A, B, C] gives [A, C].
        TypeConverter[] newArray = new TypeConverter[length - 1];
        int offset = 0;

        for (int i = 0; i < length; i++) {
            if (i != index) {
                newArray[offset++] = converters[i];
            }
        }

        return new ConverterSet(newArray);
    }

    /**
     * Entry type of the cache, pairing a Java class with the converter chosen for it.
     */
    public static final class ClassConverterPair {
        public final Class<?> type;
        public final TypeConverter converter;

        public ClassConverterPair(Class<?> type, TypeConverter converter) {
            this.type = type;
            this.converter = converter;
        }
    }
}
