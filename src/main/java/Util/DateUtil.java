/*
 * Computes today's date, and a date a given number of days ahead, in the fixed GMT+8 zone,
 * returning each as a Dates. getAddDay adds the offset to both the day of month and the weekday.
 * It then rolls over at most one month end and one week end, using the littleMonth list and
 * isLeapYear to pick a month length of 28, 29, 30 or 31.
 */
package Util;

import Model.Dates;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class DateUtil {

	/**
	 * Null until getAddDay first runs, and rebuilt on every call to it.
	 */
	List<String> littleMonth;
	
	public Dates getToday(){
		
		 Calendar c = Calendar.getInstance();	
		 // Setting the zone after getInstance makes the field reads below use GMT+8, whatever zone
		 // the device is in.
		 c.setTimeZone(TimeZone.getTimeZone("GMT+8:00")); 
	     int Year=c.get(Calendar.YEAR);
	     int Month=c.get(Calendar.MONTH)+1;
	     int Day=c.get(Calendar.DAY_OF_MONTH);
	     int Way=c.get(Calendar.DAY_OF_WEEK);
	     return new Dates(Year,Month,Day,Way);
	     
	}
	
	public Dates getAddDay(int addDay){
		
		 Calendar c = Calendar.getInstance();	
		 c.setTimeZone(TimeZone.getTimeZone("GMT+8:00")); 
	     int Year=c.get(Calendar.YEAR);
	     int Month=c.get(Calendar.MONTH)+1;
	     int Day=c.get(Calendar.DAY_OF_MONTH);
	     int Way=c.get(Calendar.DAY_OF_WEEK);
	     int Y=Year;
	     int M=Month;
	     // Example: with Month 4, Day 30 and addDay 3, D becomes 33. Month 4 is in littleMonth and
	     // is not 2, so 33 > 30 gives D = 3 and M = 5.
	     int D=Day+addDay;
	     int W=Way+addDay;
	     
	     initLittleMonth();
	     
	     if(isLeapYear(Year)){
		     
		     if(littleMonth.contains(String.valueOf(Month))){
		    	 
		    	 if("2".equals(String.valueOf(Month))){
		    		 
		    		 if(D>29){
		    			 
		    			 D=D-29;
		    			 M=Month+1;
		    			 if(M>12){
		    				 M=1;
		    				 Y=Year+1;
		    			 }
		    		 }	 
		    	 }else{
		    		 
		    		 if(D>30){
		    			 
		    			 D=D-30;
		    			 M=Month+1;
		    			 if(M>12){
		    				 M=1;
		    				 Y=Year+1;
		    			 }
		    		 }	 
		    	 }
		    	 
		     }else{
		    	 
		    	 if(D>31){
		    		 
		    		 D=D-31;
		    		 M=Month+1;
		    		 if(M>12){
		    			 M=1;
		    			 Y=Year+1;
		    		 } 
		    	 } 
		     }
	     }else{
	    	 
	    	 if(littleMonth.contains(String.valueOf(Month))){
		    	 
		    	 if("2".equals(String.valueOf(Month))){
		    		 
		    		 if(D>28){
		    			 
		    			 D=D-28;
		    			 M=Month+1;
		    			 if(M>12){
		    				 M=1;
		    				 Y=Year+1;
		    			 }
		    		 }	 
		    	 }else{
		    		 
		    		 if(D>30){
		    			 
		    			 D=D-30;
		    			 M=Month+1;
		    			 if(M>12){
		    				 M=1;
		    				 Y=Year+1;
		    			 }
		    		 }	 
		    	 }
		    	 
		     }else{
		    	 
		    	 if(D>31){
		    		 
		    		 D=D-31;
		    		 M=Month+1;
		    		 if(M>12){
		    			 M=1;
		    			 Y=Year+1;
		    		 } 
		    	 } 
		     }
	     }
	     
	     // Way runs from 1 (Sunday) to 7, so Saturday 7 plus 2 gives 9, which wraps to 2, a
	     // Monday; only one 7 is ever subtracted.
	     if(W>7){
	    	 
	    	 W=W-7;
	     }

	     return new Dates(Y,M,D,W);
	     
	}
	
	private void initLittleMonth(){
		
		littleMonth=new ArrayList<String>();
		littleMonth.add("2");
		littleMonth.add("4");
		littleMonth.add("6");
		littleMonth.add("9");
		littleMonth.add("11");	
	}
	
	private boolean isLeapYear(int year) {//传入的年份
		//闰年的条件：能被4整除，但是不能被100整除；或者是能被400整除的。
	 	return (year%4==0&&year%100!=0)||(year%400==0);
	} 

}
