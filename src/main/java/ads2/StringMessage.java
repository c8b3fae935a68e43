/*
 * Defines a lite message with one string field, whose shared empty default instance is created and
 * registered with LiteMessage when the class loads; parsing is handed to LiteMessage using that
 * default.
 */
package ads2;

public final class StringMessage extends LiteMessage implements MessageLike {
    private static final StringMessage DEFAULT_INSTANCE;
    private String value_ = "";

    static
    {
        DEFAULT_INSTANCE = new StringMessage();
        LiteMessage.registerDefaultInstance(StringMessage.class, DEFAULT_INSTANCE);
    }

    public static StringMessage getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public static StringMessage getDefaultValue() {
        return DEFAULT_INSTANCE;
    }

    public static StringMessage parseFrom(ByteSource bytes, ExtensionSet extensions) {
        return (StringMessage) LiteMessage.parseMessage(DEFAULT_INSTANCE, bytes, extensions);
    }

    @Override
    public final java.lang.Object dynamicMethod(LiteMessage message, int method) {
        // Codes shift down by one: 1 returns 1, 3 the message info, 4 a new message, 5 a builder,
        // 6 the default instance; 2 and unknown codes return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new java.lang.Object[]{""});
            case 3:
                return new StringMessage();
            case 4:
                return new MessageBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public final java.lang.String getValue() {
        return value_;
    }
}
