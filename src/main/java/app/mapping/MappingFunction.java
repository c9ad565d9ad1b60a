/*
 * Converts input with the functions held by a Mapping, chosen by type: an entry becomes a y2.h_2
 * of its converted key and value, a list is converted element by element back through vDest2Src,
 * and any other type hands the list and both value functions to
 * CollectionTransforms.transformList.
 */
package app.mapping;

import static o9.i_2.f;

import app.util.CollectionTransforms;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import n9.l_2;

import o9.j;

@SuppressWarnings({"unchecked","rawtypes"})
/**
 * {@link Mapping}의 함수들로 엔트리나 리스트를 변형합니다. {@code type}에 따라 동작이 달라집니다.
 */
public final class MappingFunction extends j implements l_2 {
    // 0 handles a Map.Entry, 1 a list converted back, and any other value takes the default
    // branch.
    public final int type;
    public final Mapping mapping;

    public MappingFunction(Mapping mapping, int type) {
        super(1);
        this.type = type;
        this.mapping = mapping;
    }

    @Override
    public final Object b(Object it) {
        switch (type) {
            case 0:
                {
                    // 엔트리의 키와 값을 각각 변형한 쌍을 만듭니다.
                    Map.Entry entry = (Map.Entry) it;
                    f(entry, "<name for destructuring parameter 0>");
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    Mapping mapping = this.mapping;
                    // Key and value use separate functions, so entry (1, 2) yields kSrc2Dest(1)
                    // and vSrc2Dest(2).
                    return new y2.h_2(mapping.kSrc2Dest.b(key), mapping.vSrc2Dest.b(value));
                }
            case 1:
                {
                    // 리스트의 각 값을 원본 타입으로 되돌립니다.
                    List list = (List) it;
                    f(list, "it");
                    // Builds a new list holding one converted element for each input element, in
                    // input order.
                    ArrayList result = new ArrayList<>();
                    l_2 vDest2Src = this.mapping.vDest2Src;
                    for (Object element : list) {
                        result.add(vDest2Src.b(element));
                    }
                    return result;
                }
            default:
                {
                    List list = (List) it;
                    f(list, "it");
                    Mapping mapping = this.mapping;
                    // Both directions are passed, unlike case 1, which uses only vDest2Src.
                    return CollectionTransforms.transformList(list, mapping.vSrc2Dest, mapping.vDest2Src);
                }
        }
    }
}
