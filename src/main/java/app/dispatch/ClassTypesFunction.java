/*
 * Acts as a two-argument function whose branch is fixed by the kind passed to the constructor.
 * Kinds 0 and 1 take a class and a list of types, pass the list to G2.b_2.y with O9.a_2.a and
 * true, and hand the class, that result and a TypeBinding carrying the same kind and list to
 * G2.b_2.r. Kind 2 and every other kind read string values by name from their second argument and
 * return them as a new list.
 */
package app.dispatch;

import L2.L_2;

import java.util.ArrayList;
import java.util.List;

import n9.Function2;

import t9.KClass;

import o9.Intrinsics;

public final class ClassTypesFunction implements Function2 {
    public final int kind;

    public ClassTypesFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                KClass targetClass = (KClass) first;
                List typeList = (List) second;
                Intrinsics.checkNotNullParameter(targetClass, "clazz");
                Intrinsics.checkNotNullParameter(typeList, "types");
                ArrayList typeSerializers = G2.b_2.y(O9.a_2.a, typeList, true);
                // Throws if y returned null, so r is never handed a null list.
                Intrinsics.checkNotNull(typeSerializers);
                return G2.b_2.r(targetClass, typeSerializers, new TypeBinding(0, typeList));
            case 1:
                KClass kClass = (KClass) first;
                List list = (List) second;
                Intrinsics.checkNotNullParameter(kClass, "clazz");
                Intrinsics.checkNotNullParameter(list, "types");
                ArrayList serializers = G2.b_2.y(O9.a_2.a, list, true);
                Intrinsics.checkNotNull(serializers);
                Serializer serializer = G2.b_2.r(kClass, serializers, new TypeBinding(1, list));
                // This is the only difference from kind 0: a non-null result is passed through
                // L_2.h, and a null result is returned as null instead.
                if (serializer != null) {
                    return L_2.h(serializer);
                }
                return null;
            case 2:
                String headerName = (String) first;
                ta.g_2 message = (ta.g_2) second;
                Intrinsics.checkNotNullParameter(headerName, "name");
                Intrinsics.checkNotNullParameter(message, "target");
                Iterable<String> headerValues = (Iterable) message.b0(headerName);
                ArrayList headerList = new ArrayList(b9.m_2.G0(10, headerValues));
                for (String headerValue : headerValues) {
                    // Null entries become empty strings, so the list holds no nulls but has the
                    // same count and order as the values b0 returned.
                    if (headerValue == null) {
                        headerValue = "";
                    }
                    headerList.add(headerValue);
                }
                return headerList;
            default:
                // Every kind other than 0, 1 and 2 lands here; it reads through f0 on a ta.r and
                // applies the same null-to-empty rule as kind 2.
                String name = (String) first;
                Iterable<String> iterable = (Iterable) ((ta.r) second).f0(name);
                ArrayList values = new ArrayList(b9.m_2.G0(10, iterable));
                for (String value : iterable) {
                    if (value == null) {
                        value = "";
                    }
                    values.add(value);
                }
                return values;
        }
    }
}
