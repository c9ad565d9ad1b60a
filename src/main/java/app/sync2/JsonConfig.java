package app.sync2;

/**
 * Copies every setting of the default instance except the second constructor argument, which is
 * fixed to true.
 */
public abstract class JsonConfig {
    public static final M9.p_2 json;

    static {
        M9.c_2 defaultJson = M9.c_2.d;
        o9.i_2.f(defaultJson, "from");
        M9.i_2 configuration = defaultJson.a;
        boolean encodeDefaults = configuration.a;
        M9.a_2 discriminatorMode = configuration.p;
        String classDiscriminator = configuration.j;
        boolean useArrayPolymorphism = configuration.i;
        // Array polymorphism requires the default "type" discriminator and POLYMORPHIC mode. Any
        // failure here surfaces as ExceptionInInitializerError.
        if (useArrayPolymorphism) {
            if (!o9.i_2.a(classDiscriminator, "type")) {
                throw new IllegalArgumentException("Class discriminator should not be specified when array polymorphism is specified".toString());
            }
            if (discriminatorMode != M9.a_2.POLYMORPHIC) {
                throw new IllegalArgumentException("useArrayPolymorphism option can only be used if classDiscriminatorMode in a default POLYMORPHIC state.".toString());
            }
        }
        boolean prettyPrint = configuration.e;
        String prettyPrintIndent = configuration.g;
        boolean isLenient = configuration.c;
        // Without pretty printing the indent must stay four spaces. A custom indent may contain
        // only space, tab, CR and LF.
        if (!prettyPrint) {
            if (!o9.i_2.a(prettyPrintIndent, "    ")) {
                throw new IllegalArgumentException("Indent should not be specified when default printing mode is used".toString());
            }
        } else if (!o9.i_2.a(prettyPrintIndent, "    ")) {
            int length = prettyPrintIndent.length();
            for (int i = 0; i < length; i++) {
                char cCharAt = prettyPrintIndent.charAt(i);
                if (cCharAt != ' ' && cCharAt != '\t' && cCharAt != '\r' && cCharAt != '\n') {
                    throw new IllegalArgumentException("Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had ".concat(prettyPrintIndent).toString());
                }
            }
        }
        M9.i_2 jsonConfiguration = new M9.i_2(encodeDefaults, true, isLenient, configuration.d, prettyPrint, configuration.f, prettyPrintIndent, configuration.h, useArrayPolymorphism, classDiscriminator, configuration.k, configuration.l, configuration.m, configuration.n, configuration.o, discriminatorMode);
        E7.b_2 serializersModule = defaultJson.b;
        o9.i_2.f(serializersModule, "module");
        json = new M9.p_2(jsonConfiguration, serializersModule);
    }
}
