/*
 * Builds a vertical registration form and runs a license request over SMS. Pressing "send sms"
 * registers an SMSReceiver for incoming messages, then sends the user id, the password and the
 * registration code from Setting.CreateICPlain to SMS_PHONE. A reply from that number that starts
 * with krs or krf fills the serial and information boxes and unregisters the receiver. Pressing
 * "generate license file" passes the serial box to Setting.RegisterByICPlain. The listener fields
 * are initialised before the constructor body calls init, so the buttons get live listeners.
 */
package mapwork.swift.controls;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Iterator;

import mapwork.swift.system.Setting;

public class SMSRegisterLayout extends LinearLayout {
	
	/**
	 * This is a non-static inner receiver, so it writes straight into the enclosing layout's
	 * fields and clears m_receiver itself once it has handled a reply.
	 */
	public class SMSReceiver extends BroadcastReceiver{
		//短信接收者，当短信到来时执行onReceive函数

	    /* (non-Java Doc)
	     * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
	     */
	    @Override
	    public void onReceive(Context context, Intent intent){
	        //接收由SMS传过来的数据
	        	if (SMS_RECEIVED.equals(intent.getAction())){ 
	        	    StringBuilder sb = new StringBuilder(); 
	        	    //接收由Intent传来的数据
	        	    Bundle bundle = intent.getExtras(); 
	        	    //判断是否系统收到短信广播消息
	        	    if (bundle != null){ 
	        	        //通过pdus可以获取接收到的所有短信消息
	        	        Object[] objArray = (Object[])bundle.get("pdus"); 
	        	        //构建短信对象数组  
	        	        SmsMessage[] messages = new SmsMessage[objArray.length]; 
	        	        //遍历所用短信
	        	        for (int i = 0; i < objArray.length; i++){
	        	            //获取单挑短信内容
	        	            messages[i] = SmsMessage.createFromPdu((byte[])objArray[i]); 
	        	        } 
	        	        for (SmsMessage currentMessage : messages){
	        	            sb.append("短信来源:"); 
	        	            sb.append(currentMessage.getDisplayOriginatingAddress()); 
	        	            sb.append("\n------短信内容------\n"); 
	        	            sb.append(currentMessage.getDisplayMessageBody());
	
	        	            String address = currentMessage.getDisplayOriginatingAddress();
	        	            String body = currentMessage.getDisplayMessageBody();
	
	        	            // Only senders whose address ends with SMS_PHONE are considered, so a
	        	            // prefixed form of the same number also matches, and all other
	        	            // messages are ignored.
	        	            if (address.endsWith(SMS_PHONE)){
	        	            	// Fields are comma-separated with no escaping, and a body without
	        	            	// commas gives a single element that holds the whole body.
	        	            	String[] strlist = body.split(",");
	        	            	// A krs reply needs at least four fields: field 2 goes to the
	        	            	// serial box and field 3 to the information box, so "krs,x,SN1,ok"
	        	            	// sets the serial to SN1 and the information to ok. A shorter
	        	            	// reply clears the serial and shows an error text.
	        	            	if (strlist[0].equals("krs")){
	        	            		if (strlist.length < 4){
	        	            			m_infotxt.setText("sms's context is breaken.");
	        	            			m_sntxt.setText("");	        	            			
	        	            		}
	        	            		else {        	            		
		        	            		m_sntxt.setText(strlist[2]);
		        	            		m_infotxt.setText(strlist[3]);
	        	            		}
	        	            		// A matched reply ends the exchange: the receiver is
	        	            		// unregistered and set to null so that the next send registers
	        	            		// a fresh one, and the return skips any remaining messages in
	        	            		// this broadcast.
	        	            		m_gotSMS = true;
	        	            		context.unregisterReceiver(m_receiver);
	        	            		m_receiver = null;
	        	            		return;
	        	            	}
	        	            	else if (strlist[0].equals("krf")){
	        	            		if (strlist.length < 3){
	        	            			m_infotxt.setText("sms's context is breaken.");
	        	            			m_sntxt.setText("");	        	            			
	        	            		}
	        	            		else {
		        	            		m_sntxt.setText("");
		        	            		m_infotxt.setText(strlist[2]);
	        	            		}
	        	            		m_gotSMS = true;
	        	            		context.unregisterReceiver(m_receiver);
	        	            		m_receiver = null;
	        	            		return;
	        	            	}
	        	            }
	        	        } 
        	        
	        	    }
	        	}
	        
	    }
	
	  /**
	   * Texts longer than 70 characters are split by divideMessage, and each part is sent on its
	   * own with the same sent intent. The toast appears as soon as sending has been requested,
	   * not when delivery is confirmed.
	   */
	  public void sendSmsdMessage(Context context,String strNo,String strContent) { 
	          
	    SmsManager smsManager = SmsManager.getDefault(); 
	    PendingIntent sentIntent = PendingIntent.getBroadcast(context, 0,  
	                    new Intent(), 0);          
	          //如果字数超过70，需要分解成多条短信发送                    
	          
	         if(strContent.length() > 70) 
	         {               Iterator<String> contents = smsManager.divideMessage(strContent).iterator(); 
	         while(contents.hasNext()) 
	         { 
	                          String sms = contents.next();      
	    smsManager.sendTextMessage(strNo, null, sms, sentIntent, null); 
	         }                
	         }else 
	         { 
	                    
	         smsManager.sendTextMessage(strNo, null, strContent,  
	                  sentIntent, null); 
	         }              
	    Toast.makeText(context,"短信发送完成", 
	                      Toast.LENGTH_LONG).show(); 
	} 
	}

	private EditText m_usertxt;
	private EditText m_pwdtxt;
	private EditText m_registertxt;
	private EditText m_sntxt;
	private EditText m_infotxt;
	
	private Context m_context;
	private SMSReceiver m_receiver = null;
	
	/**
	 * Reset to false on each send and set to true once a krs or krf reply has been handled.
	 */
	private Boolean m_gotSMS = false;

	final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";
	/**
	 * This is where requests are sent, and a reply's sender address must end with it.
	 */
	final String SMS_PHONE = "12000000000";

	public SMSRegisterLayout(Context context) {
		super(context);
		init(context);
	}
	public SMSRegisterLayout(Context context, AttributeSet attrs) {
		super(context,attrs);
		init(context);
	}
	/**
	 * Adds the children in display order, and all of them share one MATCH_PARENT params object.
	 * The serial box sits between the two buttons, and the registration code box is prefilled but
	 * stays editable.
	 */
	public void init(Context context) {
		m_context = context;
		
		this.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		
		String registercode = Setting.CreateICPlain();
		
		TextView txt = new TextView(context);
		txt.setText("Registeration code:");		
		this.addView(txt, p);
		
		m_registertxt = new EditText(context);
		m_registertxt.setText(registercode);
		this.addView(m_registertxt, p);

		txt = new TextView(context);
		txt.setText("Please input license code:");
		this.addView(txt, p);

		
		txt = new TextView(context);
		txt.setText("userid:");
		this.addView(txt, p);
		
		m_usertxt = new EditText(context);		
		this.addView(m_usertxt, p);

		txt = new TextView(context);
		txt.setText("password:");
		this.addView(txt, p);
		
		m_pwdtxt = new EditText(context);		
		this.addView(m_pwdtxt, p);
		
		txt = new TextView(context);
		txt.setText("information:");
		this.addView(txt, p);
		m_infotxt = new EditText(context);		
		this.addView(m_infotxt, p);
		
		
		Button btnSMS = new Button(context);
		btnSMS.setText("send sms");
		btnSMS.setOnClickListener(mSMSClickListener);
		this.addView(btnSMS, p);

		m_sntxt = new EditText(context);		
		this.addView(m_sntxt, p);
		
		Button btnOk = new Button(context);
		btnOk.setText("generate license file");
		btnOk.setOnClickListener(mOkClickListener);
		this.addView(btnOk, p);
		
	}
	
	private OnClickListener mSMSClickListener = new View.OnClickListener() {
	
		@Override
		public void onClick(View v) {
			// Without a registration code there is nothing to request, so the click does nothing.
			if (m_registertxt.getText().length() == 0){
				return;
			}
			
			// Repeated presses before a reply reuse the receiver that is already registered
			// instead of registering a second one.
			if (m_receiver == null){
				m_receiver = new SMSReceiver();
		        IntentFilter filter = new IntentFilter(SMS_RECEIVED);
		        m_context.registerReceiver(m_receiver, filter);   
			}
			
			m_gotSMS = false;
			
			// Builds kr,<userid>,<password>,p3,<code>, so user u1, password pw and code C9 give
			// "kr,u1,pw,p3,C9". A comma typed into a box would add extra fields.
			String sbody = "kr";
			
			sbody += "," + m_usertxt.getText().toString();
			sbody += "," + m_pwdtxt.getText().toString();

			sbody += ",p3";
			
			sbody += "," + m_registertxt.getText().toString();

			// The send method belongs to the receiver, which is why the receiver must exist before
			// this line.
			m_receiver.sendSmsdMessage(m_context, SMS_PHONE, sbody);
		}
	
	};
	private OnClickListener mOkClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {	
			// Registration needs a serial, which is filled by a krs reply or typed into the box by
			// hand.
			if (m_sntxt.getText().length() == 0){
				Toast.makeText(m_context, "sn is emtpy", Toast.LENGTH_LONG).show();
				return;
			}
			
			// Success or failure is reported only through the boolean returned by
			// Setting.RegisterByICPlain.
			if (Setting.RegisterByICPlain(m_sntxt.getText().toString())){
				Toast.makeText(m_context, "success!", Toast.LENGTH_LONG).show();
			}
			else {
				Toast.makeText(m_context, "fail!", Toast.LENGTH_LONG).show();
			}
		}
		
	};

}
