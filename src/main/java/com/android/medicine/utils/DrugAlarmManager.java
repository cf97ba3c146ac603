/*
 * Schedules and cancels a one-shot wake-up alarm that starts the SE_Remind service for one
 * MyDrugInfo record. setAlarm asks getCalendar for the next dose slot. getCalendar compares the
 * current time with the day's dose clocks on the start date. Once all of them are past, it moves
 * the date forward by the interval times remindNum's count of elapsed cycles. The PendingIntent is
 * keyed by the record's request code, so setAlarm replaces, and cancleAlarm removes, the alarm for
 * that same record.
 */
package com.android.medicine.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.my.mydrugremind.SE_Remind;
import com.android.medicine.bean.my.mydrug.MyDrugInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DrugAlarmManager {
	
	private Context context;
	private AlarmManager alarmManager;
	/**
	 * The record whose clocks, start date, interval and request code drive every method; this
	 * class only reads it through getters and never modifies it.
	 */
	private MyDrugInfo medication;
	
	/**
	 * One pattern serves both to build the slot strings (start date, a space, a clock) and to
	 * parse the chosen slot, so stored dates and clocks must fit it, with clocks written as HH:mm.
	 */
	public static final String DATEFORMAT = "yyyy-MM-dd HH:mm";
	private final static String SPACE = " ";
	
	public DrugAlarmManager(Context context,MyDrugInfo medication) {
		this.context = context;
		this.medication = medication;
		// The context is kept as well because both methods need it later to build the Intent and
		// PendingIntent.
		this.alarmManager = (AlarmManager)this.context.getSystemService(Context.ALARM_SERVICE);
	}
	//设置闹钟
	public String setAlarm(){
		Intent int_alarm= new Intent(context,SE_Remind.class);
		Bundle bundle = new Bundle();
		// The whole record travels as a Serializable extra under the key "MyDrugInfo", so the
		// started service receives the record the alarm was set for.
		bundle.putSerializable("MyDrugInfo" , medication);
		int_alarm.putExtras(bundle);
		
		// FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
		// component and request code, so calling setAlarm again for one record overwrites its
		// alarm instead of adding a second one.
		PendingIntent pi = PendingIntent.getService(context, medication.getRequestCode(), int_alarm, PendingIntent.FLAG_UPDATE_CURRENT);
		Calendar calendar = this.getCalendar();
		DebugLog.i("", "****闹钟时间******："+new SimpleDateFormat(DATEFORMAT).format(new Date(calendar.getTimeInMillis())));
		// RTC_WAKEUP fires at a wall-clock instant and wakes the device; set schedules a single
		// firing, so a later reminder needs another setAlarm call.
		alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pi);
		// Returns a user-facing message that embeds the same formatted start time that was just
		// logged.
		return "从"+new SimpleDateFormat(DATEFORMAT).format(new Date(calendar.getTimeInMillis()))+"开始提醒";
	}
	//取消闹钟
	public void cancleAlarm(){
		// No extras are added here because PendingIntent matching ignores extras, so the same
		// component plus the record's request code finds the PendingIntent created in setAlarm.
		Intent int_alarm= new Intent(context,SE_Remind.class);	
		PendingIntent pi = PendingIntent.getService(context, medication.getRequestCode(), int_alarm, PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager.cancel(pi);
	}
	//获取需要启动闹钟的时刻，做时区转换，计算开始时间
	public Calendar getCalendar(){
		// startTime stays empty until a branch picks a clock. drugTime 1 to 6 is the number of
		// dose clocks per day; any other value matches no case and leaves startTime empty.
		String startTime = "";
		String startDate = medication.getStartDate();
		// Read once so every comparison below uses the same moment, while remindNum reads the
		// clock again on its own.
		long curdate = System.currentTimeMillis();
		
		//开始的时刻
		String oneActionDate= startDate+SPACE+medication.getOneClock();
		// All six slot strings are built up front, even when drugTime uses fewer of the clocks.
		String twoActionDate= startDate+SPACE+medication.getTwoClock();
		String threeActionDate= startDate+SPACE+medication.getThreeClock();
		String fourActionDate= startDate+SPACE+medication.getFourClock();
		String fiveActionDate= startDate+SPACE+medication.getFiveClock();
		String sixActionDate= startDate+SPACE+medication.getSixClock();
		
		// Every case walks the clocks in order and takes the first one that now has not passed on
		// the start date. Example with clocks 08:00 and 20:00 and now at 09:00 on the start date:
		// the first check is past and the second is not, so startTime is 20:00 and startDate is
		// unchanged.
		switch (medication.getDrugTime()){
			case 1://一次
				if(Utils_DateFormat.isDate1GreaterThanDate2(curdate,oneActionDate)){
					startTime = medication.getOneClock();
					// With a single clock, a passed slot always moves to a later date. For
					// example, interval 2 and remindNum 3 add 6 days to the start date.
					startDate = Utils_DateFormat.addDate(startDate, Integer.valueOf(medication.getIntervalDay())*remindNum());
				}else{
					startTime = medication.getOneClock();
				}
				break;
			case 2://二次
				if(Utils_DateFormat.isDate1GreaterThanDate2(curdate,oneActionDate)){
					if(Utils_DateFormat.isDate1GreaterThanDate2(curdate,twoActionDate)){
						// Once every clock on the start date is past, the date jumps by interval
						// times the cycle count. The clocks are then tested again on that new
						// date, so a slot still ahead on it is used.
						startDate = Utils_DateFormat.addDate(startDate, Integer.valueOf(medication.getIntervalDay())*remindNum());
						
						String onenActionDate = startDate+SPACE+medication.getOneClock();
						if(!Utils_DateFormat.isDate1GreaterThanDate2(curdate,onenActionDate)){
							startTime = medication.getOneClock();
						}else{
							String twonActionDate = startDate+SPACE+medication.getTwoClock();
							if(!Utils_DateFormat.isDate1GreaterThanDate2(curdate,twonActionDate)){
								startTime = medication.getTwoClock();
							}
						}
					}else{
						startTime = medication.getTwoClock();
					}
				}else{
					startTime = medication.getOneClock();
				}
				break;
			case 3://三次
				if(Utils_DateFormat.isDate1GreaterThanDate2(curdate,oneActionDate)){
					if(Utils_DateFormat.isDate1GreaterThanDate2(curdate,twoActionDate)){
						if(Utils_DateFormat.isDate1GreaterThanDate2(curdate,threeActionDate)){
							startDate = Utils_DateFormat.addDate(startDate, Integer.valueOf(medication.getIntervalDay())*remindNum());
							
							String onenActionDate = startDate+SPACE+medication.getOneClock();
							if(!Utils_DateFormat.isDate1GreaterThanDate2(curdate,onenActionDate)){
								startTime = medication.getOneClock();
							}else{
								String twonActionDate = startDate+SPACE+medication.getTwoClock();
								if(!Utils_DateFormat.isDate1GreaterThanDate2(curdate,twonActionDate)){
									startTime = medication.getTwoClock();
								}else{
									String threenActionDate = startDate+SPACE+medication.getThreeClock();
									
									if(!Utils_DateFormat.isDate1GreaterThanDate2(curdate,threenActionDate)){
										startTime = medication.getThreeClock();
									}
								}
							}
						}else{
							startTime = medication.getThreeClock();
						}
					}else{
						startTime = medication.getTwoClock();
					}
				}else{
					startTime = medication.getOneClock();
				}
				break;
			case 4://四次
				if(Utils_DateFormat.isDate1GreaterThanDate2(curdate,oneActionDate)){
					if(Utils_DateFormat.isDate1GreaterThanDate2(curdate,twoActionDate)){
						if(Utils_DateFormat.isDate1GreaterThanDate2(curdate,threeActionDate)){
							if(Utils_DateFormat.isDate1GreaterThanDate2(curdate,fourActionDate)){
								// In this case startTime is preset to the first clock before the
								// re-check, so the first clock is kept if every clock on the new
								// date is also past.
								startTime = medication.getOneClock();
								startDate = Utils_DateFormat.addDate(startDate, Integer.valueOf(medication.getIntervalDay())*remindNum());
								
								String onenActionDate = startDate+SPACE+medication.getOneClock();
								if(!Utils_DateFormat.isDate1GreaterThanDate2(curdate,onenActionDate)){
									startTime = medication.getOneClock();
								}else{
									String twonActionDate = startDate+SPACE+medication.getTwoClock();
									if(!Utils_DateFormat.isDate1GreaterThanDate2(curdate,twonActionDate)){
										startTime = medication.getTwoClock();
									}else{
										String threenActionDate = startDate+SPACE+medication.getThreeClock();
										if(!Utils_DateFormat.isDate1GreaterThanDate2(curdate,threenActionDate)){
											startTime = medication.getThreeClock();
										}else{
											String fournActionDate = startDate+SPACE+medication.getFourClock();
											if(!Utils_DateFormat.isDate1GreaterThanDate2(curdate,fournActionDate)){
												startTime = medication.getFourClock();
											}
										}
									}
								}
							}else{
								startTime = medication.getFourClock();
								// This reset assigns the value startDate already holds, since it
								// is only reassigned in the all-past branch.
								startDate = medication.getStartDate();
							}
						}else{
							startTime = medication.getThreeClock();
							startDate = medication.getStartDate();
						}
					}else{
						startTime = medication.getTwoClock();
						startDate = medication.getStartDate();
					}
				}else{
					startTime = medication.getOneClock();
					startDate = medication.getStartDate();
				}
				break;
			case 5://五次
				if(Utils_DateFormat.isDate1GreaterThanDate2(curdate,oneActionDate)){
					if(Utils_DateFormat.isDate1GreaterThanDate2(curdate,twoActionDate)){
						if(Utils_DateFormat.isDate1GreaterThanDate2(curdate,threeActionDate)){
							if(Utils_DateFormat.isDate1GreaterThanDate2(curdate,fourActionDate)){
								if(Utils_DateFormat.isDate1GreaterThanDate2(curdate,fiveActionDate)){
									startDate = Utils_DateFormat.addDate(startDate, Integer.valueOf(medication.getIntervalDay())*remindNum());
									String onenActionDate = startDate+SPACE+medication.getOneClock();
									if(!Utils_DateFormat.isDate1GreaterThanDate2(curdate,onenActionDate)){
										startTime = medication.getOneClock();
									}else{
										String twonActionDate = startDate+SPACE+medication.getTwoClock();
										if(!Utils_DateFormat.isDate1GreaterThanDate2(curdate,twonActionDate)){
											startTime = medication.getTwoClock();
										}else{
											String threenActionDate = startDate+SPACE+medication.getThreeClock();
											if(!Utils_DateFormat.isDate1GreaterThanDate2(curdate,threenActionDate)){
												startTime = medication.getThreeClock();
											}else{
												String fournActionDate = startDate+SPACE+medication.getFourClock();
												if(!Utils_DateFormat.isDate1GreaterThanDate2(curdate,fournActionDate)){
													startTime = medication.getFourClock();
												}else{
													String fivenActionDate = startDate+SPACE+medication.getFiveClock();
													if(!Utils_DateFormat.isDate1GreaterThanDate2(curdate,fivenActionDate)){
														startTime = medication.getFiveClock();
													}
												}
											}
										}
									}
								}else{
									// When only the fifth clock is still ahead on the start date,
									// it is used on that date; the earlier else branches likewise
									// keep the start date for the first clock not yet past.
									startTime = medication.getFiveClock();
									startDate = medication.getStartDate();
								}
							}else{
								startTime = medication.getFourClock();
								startDate = medication.getStartDate();
							}
						}else{
							startTime = medication.getThreeClock();
							startDate = medication.getStartDate();
						}
					}else{
						startTime = medication.getTwoClock();
						startDate = medication.getStartDate();
					}
				}else{
					startTime = medication.getOneClock();
					startDate = medication.getStartDate();
				}
				break;
			case 6://六次
				if(Utils_DateFormat.isDate1GreaterThanDate2(curdate,oneActionDate)){
					if(Utils_DateFormat.isDate1GreaterThanDate2(curdate,twoActionDate)){
						if(Utils_DateFormat.isDate1GreaterThanDate2(curdate,threeActionDate)){
							if(Utils_DateFormat.isDate1GreaterThanDate2(curdate,fourActionDate)){
								if(Utils_DateFormat.isDate1GreaterThanDate2(curdate,fiveActionDate)){
									if(Utils_DateFormat.isDate1GreaterThanDate2(curdate,sixActionDate)){
										startDate = Utils_DateFormat.addDate(startDate, Integer.valueOf(medication.getIntervalDay())*remindNum());
										String onenActionDate = startDate+SPACE+medication.getOneClock();
										if(!Utils_DateFormat.isDate1GreaterThanDate2(curdate,onenActionDate)){
											startTime = medication.getOneClock();
										}else{
											String twonActionDate = startDate+SPACE+medication.getTwoClock();
											if(!Utils_DateFormat.isDate1GreaterThanDate2(curdate,twonActionDate)){
												startTime = medication.getTwoClock();
											}else{
												String threenActionDate = startDate+SPACE+medication.getThreeClock();
												if(!Utils_DateFormat.isDate1GreaterThanDate2(curdate,threenActionDate)){
													startTime = medication.getThreeClock();
												}else{
													String fournActionDate = startDate+SPACE+medication.getFourClock();
													if(!Utils_DateFormat.isDate1GreaterThanDate2(curdate,fournActionDate)){
														startTime = medication.getFourClock();
													}else{
														String fivenActionDate = startDate+SPACE+medication.getFiveClock();
														if(!Utils_DateFormat.isDate1GreaterThanDate2(curdate,fivenActionDate)){
															startTime = medication.getFiveClock();
														}else{
															String sixnActionDate = startDate+SPACE+medication.getSixClock();
															if(!Utils_DateFormat.isDate1GreaterThanDate2(curdate,sixnActionDate)){
																startTime = medication.getSixClock();
															}
														}
													}
												}
											}
										}
									}else{
										startTime = medication.getSixClock();
										startDate = medication.getStartDate();
									}
								}else{
									startTime = medication.getFiveClock();
									startDate = medication.getStartDate();
								}
							}else{
								startTime = medication.getFourClock();
								startDate = medication.getStartDate();
							}
						}else{
							startTime = medication.getThreeClock();
							startDate = medication.getStartDate();
						}
					}else{
						startTime = medication.getTwoClock();
						startDate = medication.getStartDate();
					}
				}else{
					startTime = medication.getOneClock();
					startDate = medication.getStartDate();
				}
				break;
			
		}
		// getInstance starts at the current time; setTime below overwrites it.
		Calendar calendar = Calendar.getInstance();  
		  
		Date date = null;
		try {
			// The chosen date and clock are parsed in the device's default time zone. If the text
			// does not fit DATEFORMAT, the exception is only printed and date stays null, and
			// setTime then throws a NullPointerException.
			date = new SimpleDateFormat(DATEFORMAT).parse(startDate+SPACE+startTime);
		} catch (ParseException e) {
			e.printStackTrace();
		} 
		
		// Switching the calendar to GMT changes only how its fields read, not the instant.
		// getTimeInMillis therefore still gives the local slot time that setAlarm schedules and
		// formats.
		TimeZone tm = TimeZone.getTimeZone("GMT");
		calendar.setTimeZone(tm);
		calendar.setTime(date);
		
		return calendar;
	}
	//计算已经提醒到哪一次了
	public int remindNum(){
		// The current time is cut to minute precision by formatting it with DATEFORMAT before it
		// is handed to getQuot.
		SimpleDateFormat formatterDateFormat = new SimpleDateFormat(DATEFORMAT);
		String strDate = formatterDateFormat.format(new Date(System.currentTimeMillis()));
		
		String endDate = medication.getStartDate();
		// The reference slot is the last clock of the day, chosen by drugTime; for any other value
		// it stays the bare start date.
		switch (medication.getDrugTime()){
			case 1:
				endDate = endDate+SPACE+medication.getOneClock();
				break;
			case 2:
				endDate = endDate+SPACE+medication.getTwoClock();
				break;
			case 3:
				endDate = endDate+SPACE+medication.getThreeClock();
				break;
			case 4:
				endDate = endDate+SPACE+medication.getFourClock();
				break;
			case 5:
				endDate = endDate+SPACE+medication.getFiveClock();
				break;
			case 6:
				endDate = endDate+SPACE+medication.getSixClock();
				break;
		}
		
		// getQuot's result between now and that last slot drives the count: a negative value gives
		// 0 and zero gives 1.
		int dayNum = Utils_DateFormat.getQuot(strDate, endDate);
		int num = 0;
		if(dayNum>=0){
			if(dayNum==0){
				num = 1;
			}else{
				// Integer division counts the whole intervals that have passed. For example,
				// dayNum 5 with interval 2 gives 5/2 + 1 = 3, which getCalendar multiplies back to
				// 6 days. An interval of 0 throws ArithmeticException here when dayNum is
				// positive.
				num = dayNum/Integer.valueOf(medication.getIntervalDay())+1;
			}
		}

		// getCalendar uses this count directly as a multiplier, so a return of 0 adds no days to
		// the start date.
		return num;
	}
}
