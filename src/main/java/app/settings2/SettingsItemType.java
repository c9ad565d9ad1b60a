package app.settings2;

public enum SettingsItemType {
    Header(0),
    NormalItem(1),
    SwitchItem(2),
    AboutItem(3);



    /**
     * Matches the numbers SettingsAdapter returns from c() and switches on in getActivity().
     */
    public final int viewType;

    private SettingsItemType(int viewType) {
        this.viewType = viewType;
    }

}
