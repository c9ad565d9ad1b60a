package app.mapping;

import static o9.i_2.f;

import java.util.Map;

import n9.l_2;

import p9.a_2;

/**
 * 엔트리를 변형시킵니다.
 */
public final class TransformingEntry implements Map.Entry, a_2 {
    public final Map.Entry src;
    public final l_2 kSrc2Dest;
    public final l_2 vSrc2Dest;
    public final Map.Entry entry;
    public final l_2 rvSrc2Dest;
    public final l_2 vDest2Src;

    /**
     * @param src 엔트리의 원본
     * @param kSrc2Dest 엔트리의 키를 변형시키는 함수
     * @param vSrc2Dest 엔트리의 값을 변형시키는 함수
     * @param vDest2Src 엔트리의 값이 수정될 때 이를 원본 맵에서 수정하기 위해 사용되는 함수
     */
    public TransformingEntry(Map.Entry src, l_2 kSrc2Dest, l_2 vSrc2Dest, l_2 vDest2Src) {
        f(src, "src");
        f(kSrc2Dest, "kSrc2Dest");
        f(vSrc2Dest, "vSrc2Dest");
        f(vDest2Src, "vDest2Src");

        this.src = src;
        this.kSrc2Dest = kSrc2Dest;
        this.vSrc2Dest = vSrc2Dest;
        // entry and rvSrc2Dest hold the same objects as src and vSrc2Dest.
        this.entry = src;
        this.rvSrc2Dest = vSrc2Dest;
        this.vDest2Src = vDest2Src;
    }

    @Override
    public final Object getKey() {
        return kSrc2Dest.b(src.getKey());
    }

    @Override
    public final Object getValue() {
        return vSrc2Dest.b(src.getValue());
    }

    @Override
    public final Object setValue(Object newValue) {
        // The new value is converted back with vDest2Src before writing to the source entry, and
        // the replaced source value is returned converted with vSrc2Dest.
        return rvSrc2Dest.b(entry.setValue(vDest2Src.b(newValue)));
    }
}
