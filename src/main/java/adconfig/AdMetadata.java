/*
 * Immutable record of one ad's descriptive strings, its source and an integer priority, all set
 * once in the constructor.
 */
package adconfig;

import adsources.AdSource;
import adsources.DefaultAdSource;

public final class AdMetadata {
    public final String name;
    public final String description;
    public final String type;
    public final String format;
    public final AdSource source;
    public final String token;
    public final String network;
    public final String version;
    public final int priority;

    /**
     * The source parameter is typed as the concrete DefaultAdSource but stored in the wider
     * AdSource field, so this constructor accepts only that implementation even though readers see
     * the interface.
     */
    public AdMetadata(String name, String description, String type, String format, DefaultAdSource source, String token, String network, String version, int priority) {
        this.name = name;
        this.description = description;
        this.type = type;
        this.format = format;
        this.source = source;
        this.token = token;
        this.network = network;
        this.version = version;
        this.priority = priority;
    }
}
