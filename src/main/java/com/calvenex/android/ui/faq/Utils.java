/*
 * Reads bundled JSON assets and turns them into lists of model objects. loadJSONFromAsset returns
 * an asset's whole text. loadFAQs, loadMobileSettings and userGuideList each pass one fixed asset
 * file through it into a JSONArray, then convert every element with Gson into their own model
 * type. None of the three list loaders throws: each returns null when anything fails, so callers
 * must check for null.
 */
package com.calvenex.android.ui.faq;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calvenex.android.ui.mobilesettings.MobileSettingsData;
import com.calvenex.android.ui.userguide.UserGuide;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class Utils {

    public static final String TAG = "Utils";

    /**
     * Returns the asset's text decoded as UTF-8, or null if opening or reading throws IOException.
     * The buffer is sized from available() and filled by one read call.
     */
    public static String loadJSONFromAsset(Context context, String jsonFileName) {
        String json;
        try {

            AssetManager manager = context.getAssets();
            Log.d(TAG, "path " + jsonFileName);

            InputStream is = manager.open(jsonFileName);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * The list is returned only after every element parses. Any exception on the way is logged and
     * yields null, so callers get a full list or null, never a partial one. An empty array gives
     * an empty list.
     */
    public static List<FAQData> loadFAQs(Context context) {
        try {
            Gson gson = new GsonBuilder().create();

            JSONArray m_jArry = new JSONArray(loadJSONFromAsset(context, "faq_data.json"));
            List<FAQData> modelList = new ArrayList<FAQData>();

            for (int i = 0; i < m_jArry.length(); i++) {
                // getString gives the element's JSON text, which Gson maps onto FAQData fields.
                FAQData model = gson.fromJson(m_jArry.getString(i), FAQData.class);
                modelList.add(model);
            }

            return modelList;
        } catch (Exception parseException) {
            Log.d(TAG, "seedGames parseException " + parseException);
            parseException.printStackTrace();
        }
        return null;
    }

    /**
     * Same steps as loadFAQs, over mobile_settings.json and MobileSettingsData.
     */
    public static List<MobileSettingsData> loadMobileSettings(Context context) {
        try {
            Gson gson = new GsonBuilder().create();

            JSONArray m_jArry = new JSONArray(loadJSONFromAsset(context, "mobile_settings.json"));
            List<MobileSettingsData> modelList = new ArrayList<MobileSettingsData>();

            for (int i = 0; i < m_jArry.length(); i++) {
                MobileSettingsData model = gson.fromJson(m_jArry.getString(i), MobileSettingsData.class);
                modelList.add(model);
            }

            return modelList;
        } catch (Exception parseException) {
            Log.d(TAG, "seedGames parseException " + parseException);
            parseException.printStackTrace();
        }
        return null;
    }

    /**
     * Same steps as loadFAQs, over user_guide_data.json and UserGuide, with null on any failure.
     */
    public static List<UserGuide> userGuideList(Context context) {
        try {
            Gson gson = new GsonBuilder().create();

            JSONArray m_jArry = new JSONArray(loadJSONFromAsset(context, "user_guide_data.json"));
            List<UserGuide> modelList = new ArrayList<UserGuide>();

            for (int i = 0; i < m_jArry.length(); i++) {
                UserGuide model = gson.fromJson(m_jArry.getString(i), UserGuide.class);
                modelList.add(model);
            }

            return modelList;
        } catch (Exception parseException) {
            Log.d(TAG, "seedGames parseException " + parseException);
            parseException.printStackTrace();
        }
        return null;
    }
}
