/*
 * Holds app-wide settings as public static fields that other classes read and change at run time,
 * such as ad unit ids, server base addresses, file names and the shared list of input images.
 */
package com.video.removebackground.console_launcher;

import java.util.ArrayList;

public class AppConst {
    public static String CURRENT_STYLE = "1";
    public static boolean FLAG_IN_PROCESSING = false;
    public static String LIST_AD_PACKAGE = "";
    /**
     * These three values match the branches of AppUtil.getURL_SEVER_THEME_LIB_ANI_PHP when stored
     * in KIND_LOAD: 1 and 2 each pick their own endpoint, and 3 or any other value falls to the
     * last one.
     */
    public static final int LOAD_FAVEROTE = 3;
    public static final int LOAD_NEW = 1;
    public static final int LOAD_TRENDING = 2;
    public static String PACKAGE_APP = "BG_CutOut";
    public static String URL_SEVER = "https://203.0.113.1/";
    public static String URL_SEVER_LOGO = "https://203.0.113.2/";
    public static String id_NATIVE_list_logo_admob1 = "YOUR_ADMOB_NATIVE_AD_UNIT_ID";
    public static String id_baner_admob1_design = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    public static String id_full_admob = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
    public static String image_name_file = "";
    public static int KIND_LOAD = 1;
    public static String prefixImageJPG = ".jpg";
    public static boolean remove_watermark = false;
    public static String type_ads = "";
    public static String video_name_file = "";

    public static ArrayList<String> dataLinkInputImage = new ArrayList<>();
    /**
     * Replaces the shared list's contents with the given elements; a null argument throws at
     * size(), and passing dataLinkInputImage itself leaves it empty because clear runs first.
     */
    public static void setDataImageInput(ArrayList<String> arrayList) {
        if (dataLinkInputImage == null) {
            dataLinkInputImage = new ArrayList<String>();
        }
        dataLinkInputImage.clear();
        for (int i = 0; i < arrayList.size(); i++) {
            dataLinkInputImage.add(arrayList.get(i));
        }
    }

    public static String STATUS_PUSCHASE_KEY = "status_puschase";
    public static String FILE_STATUS_PUSCHASE = "file_status_puschase";
    public static boolean STATUS_PURCHASE = false;
}
