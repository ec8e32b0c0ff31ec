/*
 * Handles incoming SMS broadcasts: it joins the message parts, checks the sender against
 * Constant.DEVICE_NUMBER_SEND_SMS, and only on a match shows a toast and re-broadcasts the body
 * inside the app. The helpers read smsBody, address and con from fields that onReceive sets first,
 * so they must run after those assignments. The check works only once that static number has been
 * filled, as SendSMS does when it sends to the stored number.
 */
package ir.pelrezo.f9.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.utility.Constant;

public class SmsReceiver extends BroadcastReceiver {

    private SharedPreferencesManager sdpm;
    final String SMS_BUNDLE = "pdus";
    private Intent broadcastIntent;
    private Context con ;
    private String smsBody = "" , address = "" ;

    @Override
    public void onReceive(Context context, Intent intent) {

        sdpm = SharedPreferencesManager.getInstance(context) ;

        Bundle intentExtras = intent.getExtras();
        con = context ;
        if (intentExtras != null) {
            // "pdus" is the standard extra holding each message part as a raw byte array.
            Object[] sms = (Object[]) intentExtras.get(SMS_BUNDLE);
            String smsMessageStr = "";
            SmsMessage smsMessage = null;
            // A long SMS arrives as several PDUs; smsMessageStr and smsBody join all of them, but
            // address keeps only the last part.
            smsBody = "";
            for (int i = 0; i < sms.length; ++i) {

                smsMessage = SmsMessage.createFromPdu((byte[]) sms[i]);


                String part = smsMessage.getMessageBody().toString();
                smsBody += part;
                address = smsMessage.getOriginatingAddress();

                smsMessageStr += "SMS From: " + address + "\n";
                smsMessageStr += part + "\n";

                Log.e("TAG" , "address a-> " + address) ;
                Log.e("TAG" , "address c-> " + smsMessage.getOriginatingAddress()) ;
                Log.e("TAG" , "address d-> " + smsMessage.getDisplayOriginatingAddress()) ;
                Log.e("TAG" , "address c-> " + smsMessage.getServiceCenterAddress()) ;



            }

            // Messages from any other sender are parsed but neither shown nor forwarded.
            if(isReceiverValidate())
            {
                Toast.makeText(context, smsMessageStr, Toast.LENGTH_SHORT).show();
                sendBroadCast();
            }

        }
    }
    private void sendBroadCast()
    {
        // The same preference value is used both as the action and as the extra key, so an in-app
        // receiver registers for that action and reads the body under it; unset gives an empty
        // action.
        String key = sdpm.getString(SharedPreferencesManager.Key.KEY_RECIVER, "") ;
        broadcastIntent = new Intent(key);
        broadcastIntent.putExtra(key , smsBody );
        // A local broadcast reaches only receivers registered in this app's process.
        LocalBroadcastManager.getInstance(con).sendBroadcast(broadcastIntent);
    }

    // Checks whether the sender address ends with the device number without its leading zero
    private boolean isReceiverValidate()
    {
        // The address must be at least as long as the stored number, counting that number's leading zero.
        if(    (Constant.DEVICE_NUMBER_SEND_SMS != null && Constant.DEVICE_NUMBER_SEND_SMS.length() > 0   && address.length() >= Constant.DEVICE_NUMBER_SEND_SMS.length())  )
        {
            String speAddr ;
            String number = Constant.DEVICE_NUMBER_SEND_SMS ;
            // Only a single leading "0" is stripped, which lets a local-format number match an
            // address carrying a country prefix.
            if(Constant.DEVICE_NUMBER_SEND_SMS.substring(0,1).compareTo("0") == 0 )
            {
                number = Constant.DEVICE_NUMBER_SEND_SMS.substring(1,Constant.DEVICE_NUMBER_SEND_SMS.length()) ;
            }
            // A stored number of just "0" leaves nothing to compare, so it is rejected.
            if(number.length() == 0)
            {
                return false ;
            }
            // Example: stored "0712345678" becomes "712345678" (9 chars); address "+98712345678"
            // (12 chars) gives diff 3, the last 9 characters equal the number, and the check
            // passes. The outer length test keeps diff from going negative.
            int diff = address.length() - number.length() ;
            speAddr = address.substring(diff,address.length()) ;
            Log.e("TAG" , "DEVICE_NUMBER_SEND_SMS -> " + Constant.DEVICE_NUMBER_SEND_SMS) ;
            Log.e("TAG" , "speAddr -> " + speAddr) ;
            Log.e("TAG" , "diff -> " + diff) ;
            if(speAddr.compareTo(number) == 0 )
            {
                Log.e("TAG" , "compare two -> " + Constant.DEVICE_NUMBER_SEND_SMS + "   <::::>  address " + speAddr) ;
                return true ;
            }

        }
        return false ;
    }
}
