/*
 * Builds file paths under the app's external files folder and request addresses on the content
 * servers, all as plain strings. The constructor must run once before any path getter, since it
 * sets the static rootFilePath that every local path starts with; before that, string
 * concatenation turns the null root into the text "null". Some getters also create the folders
 * they name, through Util.createDirIfNotExistsFullPaht or the full createAllFolderIfNotExit setup,
 * while others only join strings and leave the folder to the caller. Overloads taking a suffix add
 * a time-based name from Util.createNameTime.
 */
package com.video.removebackground.console_launcher;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class AppUtil {
    /**
     * Set by the constructor and shared by all static getters; creating another AppUtil replaces
     * it for every later call.
     */
    public static String rootFilePath;

    public AppUtil(Context context) {
        // getExternalFilesDir("") returns the app's own external files folder and the File is
        // joined by its path, giving <files dir>/BG_CutOut. If external storage is not available
        // that call returns null and the root begins with "null".
        AppUtil.rootFilePath = context.getApplicationContext().getExternalFilesDir("") + "/" + AppConst.PACKAGE_APP;
    }

    /**
     * Creates seventeen subfolders, including source_effect/pixay after its parent, then puts an
     * empty .nomedia file in six of them so the Android media scanner skips their contents.
     * Folders come first because createNewFile cannot create a file in a missing folder. Several
     * getters call this on every use, so it has to stay repeatable.
     */
    public static void createAllFolderIfNotExit() {
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/pattern");
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/font");
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/face_source");
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/out_temp_video");
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/Music_Magic");
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/source_effect");
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/video_ex");
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/image_ex");
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/image_temp");
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/music_trim_temp");
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/music_online");
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/data_temp");
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/out_slide_temp");
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/input_image");
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/music_ex");
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/source_effect/pixay");
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/LOGO_DATA");
        createNewFile(rootFilePath + "/source_effect", ".nomedia");
        createNewFile(rootFilePath + "/out_temp_video", ".nomedia");
        createNewFile(rootFilePath + "/Music_Magic", ".nomedia");
        createNewFile(rootFilePath + "/video_ex", ".nomedia");
        createNewFile(rootFilePath + "/image_temp", ".nomedia");
        createNewFile(rootFilePath + "/image_ex", ".nomedia");
    }

    /**
     * File.createNewFile returns false without throwing when the file already exists, so repeat
     * calls are harmless; any exception, such as one from a missing folder, is logged and dropped.
     */
    public static void createNewFile(String path, String name_file) {
        try {
            new File(path + "/" + name_file).createNewFile();
        } catch (Exception ignored) {
            Log.d("xx", "can't create new file");
        }
    }

    /**
     * Creates only its own folder, not the full set.
     */
    public static String getFaceSource() {
        String path = rootFilePath + "/face_source";
        Util.createDirIfNotExistsFullPaht(path);
        return path;
    }

    /**
     * A time-based name plus the suffix gives a fresh file path for each call, for example
     * "<time>.jpg". Two calls with the same time value would give the same path.
     */
    public static String getPath_DataTemp(String suffix) {
        createAllFolderIfNotExit();
        return rootFilePath + "/data_temp/" + Util.createNameTime() + suffix;
    }

    /**
     * Runs the whole folder setup on each call, not just for data_temp.
     */
    public static String getPath_DataTemp() {
        createAllFolderIfNotExit();
        return rootFilePath + "/data_temp";
    }

    public static String getPath_ImageTemp(String suffix) {
        createAllFolderIfNotExit();
        return rootFilePath + "/image_temp/" + Util.createNameTime() + suffix;
    }

    /**
     * Unlike the suffix overload, this returns the folder path without creating anything.
     */
    public static String getPath_ImageTemp() {
        return rootFilePath + "/image_temp";
    }

    public static String getPath_Music_trim_temp() {
        createAllFolderIfNotExit();
        return rootFilePath + "/music_trim_temp";
    }

    /**
     * LOGO Maker, with its space, is not part of createAllFolderIfNotExit; it is created here on
     * demand.
     */
    public static String getPath_Out_LOGO_final() {
        String path = rootFilePath + "/LOGO Maker";
        Util.createDirIfNotExistsFullPaht(path);
        return path;
    }

    public static String getPath_Out_LOGO_final(String suffix) {
        String path = rootFilePath + "/LOGO Maker";
        Util.createDirIfNotExistsFullPaht(path);
        return path + "/" + Util.createNameTime() + suffix;
    }

    public static String getPath_Out_Music_trim_Temp(String suffix) {
        String path = rootFilePath + "/music_trim_temp";
        Util.createDirIfNotExistsFullPaht(path);
        return path + "/" + Util.createNameTime() + suffix;
    }

    /**
     * No folder is created here, unlike the no-argument overload; call getPath_Out_Temp() or
     * createAllFolderIfNotExit first if out_slide_temp might be missing.
     */
    public static String getPath_Out_Temp(String suffix) {
        return rootFilePath + "/out_slide_temp/" + Util.createNameTime() + suffix;
    }

    public static String getPath_Out_Temp() {
        createAllFolderIfNotExit();
        return rootFilePath + "/out_slide_temp";
    }

    public static String getPath_Out_Video_Temp() {
        String path = rootFilePath + "/out_temp_video";
        Util.createDirIfNotExistsFullPaht(path);
        return path;
    }

    public static String getPath_Out_Video_Temp(String suffix) {
        String path = rootFilePath + "/out_temp_video";
        Util.createDirIfNotExistsFullPaht(path);
        return path + "/" + Util.createNameTime() + suffix;
    }

    /**
     * Intro Maker is likewise created only by these two getters.
     */
    public static String getPath_Out_Video_final() {
        String path = rootFilePath + "/Intro Maker";
        Util.createDirIfNotExistsFullPaht(path);
        return path;
    }

    public static String getPath_Out_Video_final(String suffix) {
        String path = rootFilePath + "/Intro Maker";
        Util.createDirIfNotExistsFullPaht(path);
        return path + "/" + Util.createNameTime() + suffix;
    }

    /**
     * The pixay folder comes from createAllFolderIfNotExit; fileName is appended as given.
     */
    public static String getPath_source_Pixay(String fileName) {
        createAllFolderIfNotExit();
        return rootFilePath + "/source_effect/pixay/" + fileName;
    }

    /**
     * The three sound getters create nothing and differ only in location: with effectName fire
     * this one gives <root>/source_effect/fire/data/sound.aac, the FxMagic one drops the data
     * level, and the effect one names sound_effect.aac.
     */
    public static String getPath_source_audio(String effectName) {
        return rootFilePath + "/source_effect/" + effectName + "/data/sound.aac";
    }

    public static String getPath_source_audioFxMagic(String effectName) {
        return rootFilePath + "/source_effect/" + effectName + "/sound.aac";
    }

    public static String getPath_source_audio_effect(String effectName) {
        return rootFilePath + "/source_effect/" + effectName + "/data/sound_effect.aac";
    }

    public static String getPath_source_effect() {
        return rootFilePath + "/source_effect";
    }

    /**
     * Arguments come file first, but the path puts the effect folder first: fileName a.png with
     * effectName fire gives <root>/source_effect/fire/a.png.
     */
    public static String getPath_source_effect(String fileName, String effectName) {
        return rootFilePath + "/source_effect/" + effectName + "/" + fileName;
    }

    public static String getPath_source_effect(String effectName) {
        return rootFilePath + "/source_effect/" + effectName;
    }

    public static String getPath_source_effect_Video_BACKGROUND(String effectName) {
        return rootFilePath + "/source_effect/" + effectName + "/video_background.mp4";
    }

    /**
     * Only the source_effect parent is created. The "<effectName>_video_ex" folder named in the returned
     * path is not.
     */
    public static String getPath_source_effect_static_image(String effectName) {
        String path = rootFilePath + "/source_effect";
        Util.createDirIfNotExistsFullPaht(path);
        return path + "/" + effectName + "_video_ex/static.png";
    }

    /**
     * Creates only source_effect; the returned <effectName>_video_ex folder itself is left to the
     * caller.
     */
    public static String getPath_source_effect_video_example(String effectName) {
        String path = rootFilePath + "/source_effect";
        Util.createDirIfNotExistsFullPaht(path);
        return path + "/" + effectName + "_video_ex";
    }

    public static String getPath_source_image_ex() {
        return rootFilePath + "/image_ex";
    }

    public static String getPath_source_music_ex() {
        return rootFilePath + "/music_ex";
    }

    /**
     * Reads AppConst.video_name_file at call time, so set it first; video_ads is not among the
     * folders made by createAllFolderIfNotExit.
     */
    public static String getPath_source_video_ads() {
        return rootFilePath + "/video_ads/" + AppConst.video_name_file;
    }

    /**
     * Returns the same path as getPath_source_video_exmaple2.
     */
    public static String getPath_source_video_ex() {
        return rootFilePath + "/video_ex/video_temple.mp4";
    }

    public static String getPath_source_video_ex_no_child() {
        return rootFilePath + "/video_ex";
    }

    public static String getPath_source_video_exmaple(String effectName) {
        return rootFilePath + "/source_effect/" + effectName + "_video_ex/video.mp4";
    }

    public static String getPath_source_video_exmaple2() {
        return rootFilePath + "/video_ex/video_temple.mp4";
    }

    public static String getPrefixInputImage(String fileName) {
        return rootFilePath + "/input_image/" + fileName;
    }

    /**
     * Returns a pattern, not a file: String.format with 5 fills the %d, giving
     * <root>/input_image/5.jpg.
     */
    public static String getPrefixInputImage() {
        return rootFilePath + "/input_image/%d.jpg";
    }

    /**
     * The no-argument forms read AppConst.image_name_file here and AppConst.video_name_file in the
     * VIDEO form, each at call time.
     */
    public static String getURL_LIST_MY_ADS() {
        return AppConst.URL_SEVER + "/public_html/android_ads/AD_LIST/" + AppConst.image_name_file;
    }

    public static String getURL_LIST_MY_ADS(String fileName) {
        return AppConst.URL_SEVER + "/public_html/android_ads/AD_LIST/" + fileName;
    }

    public static String getURL_LIST_MY_ADS_VIDEO() {
        return AppConst.URL_SEVER + "/public_html/android_ads/AD_LIST/" + AppConst.video_name_file;
    }

    /**
     * Uses the logo server base from AppConst.URL_SEVER_LOGO rather than URL_SEVER.
     */
    public static String getURL_LOGO_DATA(String fileName) {
        return AppConst.URL_SEVER_LOGO + "/public_html/android_ads/LOGO_DATA/" + fileName;
    }

    public static String getURL_PIXAY(int page, String query) {
        // The query already contains page=3, so page appears twice. query is inserted without URL
        // encoding.
        return "https://pixabay.com/api/?key=YOUR_PIXABAY_API_KEY&page=3&q=" + query + "&page=" + page + "&image_type=photo&pretty=true";
    }

    /**
     * This host is written into the string rather than read from AppConst, so changing
     * URL_SEVER_LOGO does not affect it; the sticker getters below do the same.
     */
    public static String getURL_SEVER_ALL_LOGO_GAMING() {
        return "https://203.0.113.2/public_html/android_ads/get_all_logo_maker_gaming2.php";
    }

    public static String getURL_SEVER_DATA_LIB_THEME_ANIMATION(String themeName) {
        return AppConst.URL_SEVER + "/public_html/android_ads/BG_CutOut/" + themeName + "/data.ip";
    }

    /**
     * themeName is used twice, as folder and file prefix: neon gives
     * .../INTRO_GLITCH/neon/neon_video_ex.ip. The data getter above reads from BG_CutOut instead.
     */
    public static String getURL_SEVER_DATA_LIB_THEME_ANIMATION_VIDEO_EX(String themeName) {
        return AppConst.URL_SEVER + "/public_html/android_ads/INTRO_GLITCH/" + themeName + "/" + themeName + "_video_ex.ip";
    }

    public static String getURL_SEVER_DATA_MUSIC_ONLINE_PHP() {
        return AppConst.URL_SEVER + "/public_html/android_ads/get_data_music_online.php";
    }

    public static String getURL_SEVER_Excue_Data_Logo_Table() {
        return AppConst.URL_SEVER_LOGO + "/public_html/android_ads/get_all_data_logo.php";
    }

    public static String getURL_SEVER_ICON_LIB_THEME_ANIMATION(String themeName, String fileName) {
        return AppConst.URL_SEVER + "/public_html/android_ads/INTRO_GLITCH/" + themeName + "/" + fileName;
    }

    public static String getURL_SEVER_ICON_Sticker(String stickerName, String fileName) {
        return "https://203.0.113.2/public_html/android_ads/LOGO_MAKER_GAMING/" + stickerName + "/" + fileName;
    }

    public static String getURL_SEVER_MUSIC_DATA(String fileName) {
        return AppConst.URL_SEVER + "/public_html/android_ads/sound/" + fileName;
    }

    public static String getURL_SEVER_MUSIC_PHP() {
        return AppConst.URL_SEVER + "/public_html/android_ads/get_all_music.php";
    }

    /**
     * Picks the listing endpoint from AppConst.KIND_LOAD: 1 gives the plain list, 2 the hot list,
     * and 3 or any other value the oldest list.
     */
    public static String getURL_SEVER_THEME_LIB_ANI_PHP() {
        if (AppConst.KIND_LOAD == 1) {
            return AppConst.URL_SEVER + "/public_html/android_ads/get_intro_glitch.php";
        } else if (AppConst.KIND_LOAD == 2) {
            return AppConst.URL_SEVER + "/public_html/android_ads/get_all_intro_glitch_hot.php";
        } else {
            return AppConst.URL_SEVER + "/public_html/android_ads/get_all_glitch_theme_oldest.php";
        }


    }

    public static String getURL_STICKER_DATA(String stickerName) {
        return "https://203.0.113.2/public_html/android_ads/LOGO_MAKER_GAMING/" + stickerName + "/" + stickerName + ".ip";
    }

    /**
     * Folder getters without an argument create their folder; the fileName overloads below only
     * join strings.
     */
    public static String get_PathInput_Image() {
        String path = rootFilePath + "/input_image";
        Util.createDirIfNotExistsFullPaht(path);
        return path;
    }

    public static String get_Path_DATA_Music_ONline() {
        String path = rootFilePath + "/music_online";
        Util.createDirIfNotExistsFullPaht(path);
        return path;
    }

    public static String get_Path_DATA_Music_ONline(String fileName) {
        return rootFilePath + "/music_online/" + fileName;
    }

    /**
     * The music folder is not part of createAllFolderIfNotExit, so only this overload creates it.
     */
    public static String get_Path_Music() {
        String path = rootFilePath + "/music";
        Util.createDirIfNotExistsFullPaht(path);
        return path;
    }

    public static String get_Path_Music(String fileName) {
        return rootFilePath + "/music/" + fileName;
    }

    /**
     * cmd_ext is not created by any getter here.
     */
    public static String pathExCommand() {
        return rootFilePath + "/cmd_ext";
    }

    public static String get_filter_art_type() {
        return AppConst.URL_SEVER + "/public_html/android_ads/get_intro_glitch_filter_type.php";
    }

    public static String get_type_art() {
        return AppConst.URL_SEVER + "/public_html/android_ads/get_all_intro_glitch_type.php";
    }

    public static String get_URL_Background_PHP() {
        return AppConst.URL_SEVER + "/public_html/android_ads/get_background_cutout.php";
    }

    public static String get_type_background_server() {
        return AppConst.URL_SEVER + "/public_html/android_ads/get_type_background_logo_gaming_maker.php";
    }

    public static String get_type_sticker_server() {
        return "https://203.0.113.2/public_html/android_ads/get_type_sticker_logo_gaming_maker_cutout.php";
    }

    public static String getPath_LOGO_DATA_SDCARD() {
        return rootFilePath + "/LOGO_DATA";
    }

    public static String getPath_PATTERN() {
        return rootFilePath + "/pattern";
    }

    public static String getPath_Font() {
        return rootFilePath + "/font";
    }

    /**
     * itemName is both the folder and the file name: an item x maps to
     * .../MAGIC_EDITOR_2020/x/x.ip.
     */
    public static String getSEVER_DATA_MAGIC_ITEM(String itemName) {
        return AppConst.URL_SEVER + "/public_html/android_ads/MAGIC_EDITOR_2020/" + itemName + "/" + itemName + ".ip";
    }

    public static String getSEVER_DATA_MUSIC_ONLINE(String fileName) {
        return AppConst.URL_SEVER + "/public_html/android_ads/data_music_online/" + fileName;
    }

    public static String getComandPHP_TABLE_ANIMATION() {
        return AppConst.URL_SEVER + "/public_html/android_ads/get_table_animation_glitch.php";
    }

    /**
     * Reads from the MUSIC_BIO_TIKI folder on URL_SEVER.
     */
    public static String getIconPhoto_ANIMATION(String folderName, String fileName) {
        return AppConst.URL_SEVER + "/public_html/android_ads/MUSIC_BIO_TIKI/" + folderName + "/" + fileName;

    }

    /**
     * Same BG_CutOut folder that getURL_SEVER_DATA_LIB_THEME_ANIMATION reads theme data from.
     */
    public static String getURL_ICON_BACKGROUND(String folderName, String fileName) {
        return AppConst.URL_SEVER + "/public_html/android_ads/BG_CutOut/" + folderName + "/" + fileName;
    }


}
