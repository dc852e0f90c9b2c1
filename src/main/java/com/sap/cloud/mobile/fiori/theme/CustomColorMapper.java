package com.sap.cloud.mobile.fiori.theme;

import com.sap.cloud.mobile.fiori.R;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.loader.ResourcesLoader;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** CustomColorMapper class is used to override some factory color values based on client configurations. */
public class CustomColorMapper {
    private static final String TAG = CustomColorMapper.class.getSimpleName();
    private static final String COLOR_NAME_PREFIX_MORNING = "sap_custom_morning_";
    private static final String COLOR_NAME_PREFIX_EVENING = "sap_custom_evening_";

    /**
     * Alpha bytes as two hex digits, placed in front of the RGB digits of the derived "s5" colors.
     */
    public static final String S5_MORNING_ALPHA_PREFIX = "14";
    public static final String S5_EVENING_ALPHA_PREFIX = "33";

    /** JSON Key for reading color name. */
    public static final String COLOR_KEY = "color";
    /** JSON Key for reading hex color value. */
    public static final String COLOR_VALUE = "value";
    /** The Dark color suffix. */
    public static final String DARK_COLOR_SUFFIX = "_dark";
    /** The Application context. */
    private final Context context;
    /** List stores the resource loaders. */
    private ArrayList<ResourcesLoader> loaderArrayList;

    /**
     * Load color mappings from a JSON input stream.
     *
     * @param inputStream JSON Input stream
     * @return true if mapping was successful, false otherwise
     */
    public boolean updateColors(InputStream inputStream) {
        if (inputStream == null) {
            return false;
        }
        // Null means the stream could not be read or was not a JSON object.
        JSONObject colorMap = readJSONStream(inputStream);
        if (colorMap == null) {
            return false;
        }
        // A missing "mapping" array yields an empty map rather than a failure.
        return updateColorResource(getColorMappingFromJSon(colorMap));
    }

    /**
     * Load color mappings from a JSON file.
     *
     * @param fileName name of the file
     * @return true if mapping was successful, false otherwise
     */
    public boolean updateColors(@NonNull String fileName) {
        JSONObject colorMap = readJSONFile(fileName);
        if (colorMap == null) {
            return false;
        }
        return updateColorResource(getColorMappingFromJSon(colorMap));
    }

    /**
     * Load color mappings from a JSON string.
     *
     * @param jsonString JSON string
     * @return true if mapping was successful, false otherwise
     */
    public boolean updateColors(@NonNull CharSequence jsonString) {
        JSONObject colorMap = null;
        // Copies the CharSequence into a String for the JSONObject constructor.
        StringBuilder buffer = new StringBuilder(jsonString);
        try {
            colorMap = new JSONObject(buffer.toString());
        } catch (JSONException e) {
            Log.d(TAG, "Error in color mapping");
        }
        if (colorMap == null) {
            return false;
        }
        return updateColorResource(getColorMappingFromJSon(colorMap));
    }

    /**
     * Creates a Color Mapper with an application context to read the input mapping JSONs.
     */
    public CustomColorMapper(@NonNull Context context) {
        this.context = context;
        this.loaderArrayList = new ArrayList<>();
    }

    /**
     * Convert from #ABC or #abc to #AABBCC or #aabbcc.
     * @param originalString 3 digit hex color string, e.g. #ABC.
     * @return hex value with 7 digits, e.g. #AABBCC.
     */
    private String convert326Hex(String originalString) {
        StringBuilder expandedHexString = new StringBuilder("#");
        int colorDigitsWithHash = originalString.length();
        // Starts at 1 to skip '#', and each digit is doubled, e.g. "#1a3" becomes "#11aa33".
        for (int index = 1; index < colorDigitsWithHash; index++) {
            expandedHexString.append(originalString.charAt(index));
            expandedHexString.append(originalString.charAt(index));
        }
        return expandedHexString.toString();
    }

    /**
     * Gets color by resource name.
     *
     * @param colorName field name of the color in R.color
     * @return resource id of the color, or 0 if not found
     */
    private int getColorByName(String colorName) {
        int id = 0;
        try {
            // Looks up the public static field of that exact name in R.color by reflection. A
            // missing field lands in the catch and yields 0.
            java.lang.reflect.Field field = R.color.class.getField(colorName);
            id = field.getInt(null);
        } catch(Exception e) {
            Log.d(TAG, "Color name not found");
        }
        return id;
    }

    /**
     * Gets color mapping object from JSONObject.
     *
     * @param fioriJSONMap JSON object containing color mapping
     * @return color resource id, color value pairs
     */
    private Map<Integer, Integer> getColorMappingFromJSon (@NonNull JSONObject fioriJSONMap) {
        Map<Integer, Integer> map = new HashMap<Integer, Integer>();
        try {
            JSONArray mapping = fioriJSONMap.getJSONArray("mapping");
            int mapLength = mapping.length();
            for (int i = 0; i < mapLength; i++) {
                // A non-object element throws to the outer catch, which stops the loop. Entries
                // mapped before it are still returned.
                JSONObject jsonObject = mapping.getJSONObject(i);
                CharSequence colorName = null;
                CharSequence colorValue = null;
                try {
                    colorName = jsonObject.getString(COLOR_KEY);
                    colorValue = jsonObject.getString(COLOR_VALUE);
                    // An "s2" entry also derives an "s5" entry from the same value, with the alpha
                    // forced to 0x14 (about 8% opacity). The derived entry is written before "s2"
                    // itself, so an explicit "s5" later in the array replaces it, and an earlier
                    // one is replaced by it.
                    if (colorName.toString().equalsIgnoreCase("s2")){
                        String resultColorString = processColorStringWithAlpha(colorValue.toString(), S5_MORNING_ALPHA_PREFIX).toString();
                        updateColorMap(map, "s5", resultColorString);
                    }
                    // Same derivation for the dark variant, with alpha 0x33 (51/255, 20% opacity),
                    // written under "s5_dark".
                    if (colorName.toString().equalsIgnoreCase("s2" + DARK_COLOR_SUFFIX)){
                        String resultColorString = processColorStringWithAlpha(colorValue.toString(), S5_EVENING_ALPHA_PREFIX).toString();
                        updateColorMap(map, "s5" + DARK_COLOR_SUFFIX, resultColorString);
                    }
                } catch (JSONException e) {
                    // Both are reset so that an entry with a name but no value is skipped as a
                    // whole and never mapped half-read.
                    colorName = colorValue = null;
                    Log.d(TAG, COLOR_KEY + "/" + COLOR_VALUE + " field is not found in mapping");
                }
                if (colorName == null || colorValue == null) {
                    Log.d(TAG, "Color value or name is null");
                } else {
                    updateColorMap(map, colorName, colorValue);
                }
            }
        } catch (JSONException e) {
            Log.d(TAG, "mapping field is not found");
        }

        return map;
    }

    /**
     * Converts hex color string to int and checks its correctness.
     *
     * @param hexString Hex color string.
     *
     * @return Integer value of color.
     *
     * @throws IllegalArgumentException Disturbed Color string
     *
     */
    private int processColor(@NonNull String hexString) {
        Pattern colorPattern_8_6_Digits = Pattern.compile("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$", Pattern.CASE_INSENSITIVE );
        Pattern colorPattern_3_Digits = Pattern.compile("^#([A-Fa-f0-9]{3})$", Pattern.CASE_INSENSITIVE );
        Matcher colorMatcher_8_6_Digits = colorPattern_8_6_Digits.matcher(hexString);
        Matcher colorMatcher_3_Digits = colorPattern_3_Digits.matcher(hexString);
        int id = 0;
        // The regex is checked first, so parseColor only sees 6- or 8-digit "#" strings.
        // Three-digit values are expanded before parsing.
        if (colorMatcher_8_6_Digits.matches()) {
            id = Color.parseColor(hexString);
        } else if (colorMatcher_3_Digits.matches()) {
            id = Color.parseColor(convert326Hex(hexString));
        } else {
            throw new IllegalArgumentException("Unknown color");
        }
        return id;
    }

    /**
     * Get a processed color and apply alpha value.
     * @param hexString Hex color string.
     * @param alphaHex Alpha value as hex string.
     * @return processed color string.
     */
    private CharSequence processColorStringWithAlpha(@NonNull String hexString, String alphaHex) {
        Pattern colorPattern_8_6_Digits = Pattern.compile("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$", Pattern.CASE_INSENSITIVE );
        Pattern colorPattern_3_Digits = Pattern.compile("^#([A-Fa-f0-9]{3})$", Pattern.CASE_INSENSITIVE );
        Matcher colorMatcher_3_Digits = colorPattern_3_Digits.matcher(hexString);
        CharSequence result = hexString;
        if (colorMatcher_3_Digits.matches()) {
            result = convert326Hex(hexString);
        }

        if (result.length() == 7) {
            // A 7-character value gets the alpha inserted after '#', e.g. "#ABC" becomes
            // "#AABBCC", then "#14AABBCC". A 9-character value has its existing alpha replaced,
            // e.g. "#80112233" becomes "#14112233". Any other length is returned unchanged.
            result = "#" + alphaHex + result.subSequence(1, result.length());
        } else if (result.length() == 9) {
            result = "#" + alphaHex + result.subSequence(3, result.length());
        }
        return result;
    }


    /**
     * Update the color map.
     *
     * @param map Color map to be updated.
     * @param colorName Name of the color.
     * @param colorValue Value of the color as Hex.
     *
     * @return updated color map.
     */
    private Map<Integer, Integer> updateColorMap(@NonNull Map<Integer, Integer> map, @NonNull CharSequence colorName,
                                                 @NonNull CharSequence colorValue) {
        if (colorName == null || colorValue == null) {
            Log.d(TAG, "Color value or name is null");
            return map;
        }

        int resourceID;

        // A "_dark" name resolves to the evening field with the suffix removed, e.g. "s2_dark"
        // becomes "sap_custom_evening_s2". Any other name becomes "sap_custom_morning_" plus the
        // name, e.g. "sap_custom_morning_s2".
        if (colorName.toString().endsWith(DARK_COLOR_SUFFIX)) {
            resourceID = getColorByName(COLOR_NAME_PREFIX_EVENING + colorName.subSequence(0, colorName.length()-DARK_COLOR_SUFFIX.length()));
        } else {
            resourceID = getColorByName(COLOR_NAME_PREFIX_MORNING+ colorName);
        }


        // getColorByName returns 0 for unknown names, so entries naming no existing R.color field
        // are dropped.
        if (resourceID > 0) {
            try {
                int colorValueInt = processColor(colorValue.toString());
                map.put(resourceID, colorValueInt);
            } catch (IllegalArgumentException e) {
                Log.d(TAG, "Unknown color");
            }
        }
        return map;
    }

    /**
     * Update color map with ResourceLoader
     *
     * @param map color map
     * @return true if update was successful, false otherwise
     */
    private boolean updateColorResource(Map<Integer, Integer> map) {
        // ResourcesLoader needs API 30 (R). Below that, nothing is applied and every updateColors
        // call returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ResourcesLoader resourcesLoader;
            // Create a resources loader and add it
            resourcesLoader = CustomColorResourceLoaderCreator.create(context, map);
            // If no loader can be built, nothing is attached or tracked.
            if (resourcesLoader != null) {
                context.getResources().addLoaders(resourcesLoader);
                // Each successful call attaches another loader, and earlier ones stay attached.
                // Tracking them lets clearMappings remove exactly the loaders this instance added.
                this.loaderArrayList.add(resourcesLoader);
                return true;
            }
        }
        return false;
    }

    /**
     * Delete all resource loaders
     *
     */
    public void clearMappings() {
        // Below API 30 no loader was ever added, so there is nothing to remove.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final Resources resources = context.getResources();
            loaderArrayList.forEach(loader -> {
                resources.removeLoaders(loader);
            });
            loaderArrayList.clear();
        }
    }

    /**
     * Retrieves the color resource id and color value pairs from the JSON input stream.
     *
     * @param inputStream InputStream object
     *
     * @return Map that contains color resource id and color value pairs, or null.
     *
     */
    public Map<Integer, Integer> getColorMap(InputStream inputStream) {
        // Returns null for a null stream or unparseable JSON, but an empty map when the "mapping"
        // array is missing.
        if (inputStream != null) {
            JSONObject fioriJSONMap = readJSONStream(inputStream);
            if (fioriJSONMap != null) {
                return getColorMappingFromJSon(fioriJSONMap);
            }
        }
        return null;
    }

    /**
     * Reads the JSON file in assets directory.
     *
     * @param filePath Full path of the json file from assets folder.
     *
     * @return JSONObject with the file's content, or null.
     *
     */
    public JSONObject readJSONFile(@NonNull String filePath) {
        InputStream inputStream = null;
        try {
            // The path is relative to the app's assets folder.
            inputStream = context.getAssets().open(filePath);
            return readJSONStream(inputStream);
        } catch (IOException e) {
            Log.e(TAG, "File cannot be opened");
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.e(TAG, "Closing opened file failed");
                }
            }
        }
        return null;
    }

    /**
     * Reads the content of an InputStream into a JSONObject.
     *
     * @param inputStream InputStream object.
     *
     * @return JSONObject with the stream's content, or null.
     *
     */
    public JSONObject readJSONStream(InputStream inputStream) {
        JSONObject jsonFile = null;
        if (inputStream != null) {
            try {
                StringBuilder sBuilder = new StringBuilder();
                BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                String line = bReader.readLine();
                while (line != null) {
                    // Line breaks are normalised to "\n". Breaks only matter inside JSON strings.
                    sBuilder.append(line).append("\n");
                    line = bReader.readLine();
                }
                // Closing the reader also closes the caller's stream, but only on success. After
                // an exception, the stream is left open here.
                bReader.close();
                String jsonString = sBuilder.toString();
                jsonFile = new JSONObject(jsonString);
            } catch (IOException|JSONException e) {
                Log.e(TAG, "Reading JSON File failed");
            }
        }
        return jsonFile;
    }
}
