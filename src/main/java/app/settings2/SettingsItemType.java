package app.settings2;

public enum SettingsItemType {
    Header(0),
    NormalItem(1),
    SwitchItem(2),
    AboutItem(3);


    public static final com.bumptech.glide.d_2 ITEM_TYPE_LOOKUP = new com.bumptech.glide.d_2(16);

    /**
     * Matches the numbers SettingsAdapter returns from c() and switches on in h().
     */
    public final int viewType;

    private SettingsItemType(int viewType) {
        this.viewType = viewType;
    }

}
