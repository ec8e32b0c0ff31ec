/*
 * Keeps mutable static values shared across the app; of these, Dialog.show reads TASK_STOP, which
 * is volatile so a change made on one thread is seen when a dialog is requested on another.
 */
package ir.pelrezo.f9.utility;

public class Constant {

    public static String ADD_NEW_NAME_DEVICE = "";
    public static String ADD_NEW_UPDATE = "";
    public static String DEVICVE_OLD_NUMBER = "";
    public static String DEVICE_NUMBER_SEND_SMS ="";
    public static boolean DELETE_DEVICE = false;
    public static String SEND_SMS = "";

    public static String LOGIN_SECURITY = "";

    public static int DELAY = 500;
    public static int DELAY_START_SCROLL_ANIMATION = 150;
    public static int DELAY_STOP_SCROLL_ANIMATION = 250;

    public static String CATEGORY = "";
    public static String UPDATE_CATEGORY ="";
    /**
     * While false, Dialog.show displays nothing but still records the request code.
     */
    public static  volatile boolean TASK_STOP = true;
}
