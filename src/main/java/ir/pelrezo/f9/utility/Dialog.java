/*
 * Shows a SweetAlertDialog with an empty title, the given message and type, unless the previous
 * call used the same codeRequest or the activity is finishing.
 */
package ir.pelrezo.f9.utility;

import android.app.Activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class Dialog {
    /**
     * Starts at 0, so a first call whose random codeRequest is 0 is dropped.
     */
    static int response;

    public static void show(Activity activity,String message,int type,int codeRequest){

        if(response!=codeRequest){
            try {
                // The code is recorded before the finishing and TASK_STOP checks, so a message
                // held back by them still blocks repeats with that code.
                response=codeRequest;

                if (!activity.isFinishing() && Constant.TASK_STOP) {
                    new SweetAlertDialog(activity, type).setTitleText("").setContentText(message).show();
                }
            }catch (Exception exp){
                exp.printStackTrace();
            }
        }
    }
}
