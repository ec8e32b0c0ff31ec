package ir.pelrezo.f9.utility;

/**
 * Remembers which circle-menu page is showing, so Back can pick the page to return to.
 */
public class Page {

    private static PageNameClass pageNameClass;

    public enum PageNameClass {
        AlarmListener, AlarmSelectListener, ChangeDevicePasswordListener, ChangeExcitationTextListener,
        ClearRemoteListener, ClearSensorListener, ClearSmartKeyListener, ControlListener,
        ControlSelectListener, DeviceChargeListener, DeviceSelectListener, DevicesListener,
        InstallerListener, KeySmartListener, MainListener, OutputListener, OutputSubListener,
        PhoneBookListener, PhoneBookSelectListener, RemoteListener, RemoteSubListener,
        SectionsListener, SectionsSubListener, SettingListener, SmartKeyListener, SmartKeySubListener,
        SmartListener, SmartSelectListener, SmartSelectUnderListener, UpdateMicro, ZoneListener,
        ZoneWireLessListener, ZoneWireLessSubListener, ZoneWireListener, ZoneWireSubListener
    }

    public static void setPageNameClass(PageNameClass pageNameClass) {
        Page.pageNameClass = pageNameClass;
    }

    /**
     * The constant's own name() string, so callers may compare it with == to
     * PageNameClass.X.toString(). Null before any page was set.
     */
    public static String getPageNameClass() {
        return pageNameClass == null ? null : pageNameClass.name();
    }
}
