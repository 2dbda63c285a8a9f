/*
 * Keeps the phone number, the user id and boolean flags in the private preferences file
 * preference_phone. setBoolean writes all three in a single synchronous commit, and the getters
 * read them back with defaults when nothing is stored.
 */
package DB;

import android.content.Context;
import android.content.SharedPreferences;

public class PhonePreferenceUtil {
			
	public static final String SHOW_PHONE="showphone";
	
	/**
	 * Every call overwrites the stored phone and user_id along with the flag, so setting a flag
	 * also replaces those two values.
	 */
	public static void setBoolean(Context context,String key,String phone_mob,String user_id,boolean value) {
		SharedPreferences preferences = context.getSharedPreferences("preference_phone", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("phone", phone_mob);
		editor.putString("user_id", user_id);
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	public static boolean getBoolean(Context context,String key) {
		SharedPreferences preferences = context.getSharedPreferences("preference_phone", Context.MODE_PRIVATE);
		return preferences.getBoolean(key,false);
	}
	
	/**
	 * The key argument is not read: the value always comes from the phone entry, or from the fixed
	 * default string if none was saved.
	 */
	public static String getUserPhone_Mob(Context context,String key){
		
		SharedPreferences preferences = context.getSharedPreferences("preference_phone", Context.MODE_PRIVATE);
		return preferences.getString ( "phone", "1*********" ); 
	}
	public static String getUser_Id(Context context,String key){
		
		SharedPreferences preferences = context.getSharedPreferences("preference_phone", Context.MODE_PRIVATE);
		return preferences.getString ( "user_id", "" ); 
	}
}
