package org.cocos2dx.lua;

/**
 * Values index the 11-slot title arrays; NOTIFICATIONS has no slot and maps to no permission.
 */
public interface PermissionType {

    // storage
    int  STORAGE = 0;

    // camera
    int  CAMERA = 1;

    //location
    int  LOCATION = 2;

    //phone
    int  PHONE = 3;

    //callphone
    int CALLPHONE = 4;

    //callphonelog
    int  CALLPHONELOG = 5;

    //audio recode
    int  AUDIO = 6;

    //calendar
    int  CALENDAR = 7;

    //cantact
    int  CONTACTS = 8;

    //sms
    int  SMS = 9;

    //sensor
    int  SENSORS = 10;

    //pushNotification
    int NOTIFICATIONS = 11;
}
