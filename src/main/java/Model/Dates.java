/*
 * Serializable holder of a date as DateUtil.getToday fills it: Year, Month from 1 to 12, Day of
 * month, and Way as a Calendar DAY_OF_WEEK value where 1 is Sunday.
 */
package Model;

import java.io.Serializable;

public class Dates implements Serializable{

	int Year;
	int Month;
	int Day;
	int Way;
	
	public Dates(int Year,int Month,int Day,int Way){
		
		this.Year=Year;
		this.Month=Month;
		this.Day=Day;
		this.Way=Way;
		
	}

	public int getYear() {
		return Year;
	}

	public void setYear(int year) {
		Year = year;
	}
	
	public Dates(){}
	
	public int getMonth() {
		return Month;
	}

	public void setMonth(int month) {
		Month = month;
	}

	public int getDay() {
		return Day;
	}

	public void setDay(int day) {
		Day = day;
	}

	public int getWay() {
		return Way;
	}

	public void setWay(int way) {
		Way = way;
	}

}
