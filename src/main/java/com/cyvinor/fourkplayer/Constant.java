package com.cyvinor.fourkplayer;

public class Constant {
    /**
     * Endpoint that MainActivity1.AppListTask posts this app's package name to, expecting a JSON
     * reply.
     */
    public static String ad_main = "http://appserver.example//apps/first_apps.php";
    // BANNER AD ID:
    public static String BANNER_AD_PUB_ID="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    //INTRESTITIAL AD ID :
    public static String INTRESTITIAL_AD_PUB_ID="ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";

}
