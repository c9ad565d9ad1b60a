/*
 * Mutable holder for a range's start, end and total; equality, hashing and text form all cover the
 * three fields.
 */
package app.ads;

public final class HttpRange {
    public long start;
    public long end;
    public long total;

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof HttpRange)) {
            return false;
        }
        HttpRange other = (HttpRange) object;
        if (this.start != other.start) {
            return false;
        }
        if (this.end != other.end) {
            return false;
        }
        return this.total == other.total;
    }

    @Override
    public final int hashCode() {
        // Multiplies the running result by 31 before adding each next field's hash, so swapping
        // two field values usually changes the hash.
        int result = Long.hashCode(this.start) * 31;
        result = (Long.hashCode(this.end) + result) * 31;
        return Long.hashCode(this.total) + result;
    }

    @Override
    public final String toString() {
        return "HttpRange(start=" + this.start + ", end=" + this.end + ", total=" + this.total + ")";
    }
}
