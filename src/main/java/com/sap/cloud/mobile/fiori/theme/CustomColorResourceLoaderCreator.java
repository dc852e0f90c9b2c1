/*
 * Writes a resource table of the given color ids to the cache directory and loads it as a resource
 * loader; any IOException or RuntimeException on the way is logged and yields null. buildTable
 * first writes a spec chunk and a table chunk per type into a side buffer, so the package header
 * can carry their total size. It then emits the header, an empty value pool, the package header,
 * the type and key pools and those chunks, in that order.
 */
package com.sap.cloud.mobile.fiori.theme;

import android.content.Context;
import android.content.res.loader.ResourcesLoader;
import android.content.res.loader.ResourcesProvider;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import androidx.annotation.RequiresApi;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds a {@link ResourcesLoader} whose resource table gives the mapped color resources their new values: a
 * resource table (the format of resources.arsc) with one package of the app's package id and name, holding a color
 * entry for each mapped resource id, so that the loader overrides exactly those ids.
 */
final class CustomColorResourceLoaderCreator {
    private static final String TAG = "CustomColorLoader";

    private CustomColorResourceLoaderCreator() {
    }

    /**
     * @param map resource id to ARGB color
     * @return the loader, or null when the map is empty or the table cannot be loaded
     */
    @RequiresApi(30)
    static ResourcesLoader create(Context context, Map<Integer, Integer> map) {
        // buildTable takes the package id from the first key, so it needs at least one entry.
        if (map.isEmpty()) {
            return null;
        }
        try {
            File file = new File(context.getCacheDir(), "custom_colors.arsc");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(buildTable(context.getPackageName(), map));
            }
            ResourcesLoader loader = new ResourcesLoader();
            try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)) {
                loader.addProvider(ResourcesProvider.loadFromTable(fd, null));
            }
            return loader;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Custom colors could not be loaded", e);
            return null;
        }
    }

    /** The resource table: header, empty value string pool, one package. */
    static byte[] buildTable(String packageName, Map<Integer, Integer> map) {
        // The package id is the top byte of the first key in the map's iteration order; for
        // 0x7f060012 it is 0x7f, with type 0x06 and entry index 0x0012.
        int packageId = (map.keySet().iterator().next() >>> 24) & 0xff;
        // type id -> (entry index -> color); ids of another package are left out
        TreeMap<Integer, TreeMap<Integer, Integer>> types = new TreeMap<>();
        List<String> keys = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : map.entrySet()) {
            int id = e.getKey();
            if (((id >>> 24) & 0xff) == packageId) {
                types.computeIfAbsent((id >>> 16) & 0xff, t -> new TreeMap<>()).put(id & 0xffff, e.getValue());
            }
        }
        List<String> typeNames = new ArrayList<>();
        // Type names are indexed by type id minus one, so every id up to the highest gets a name;
        // with only type 6 they run type1 to type5, then color.
        for (int t = 1; t <= types.lastKey(); t++) {
            typeNames.add(types.containsKey(t) ? "color" : "type" + t);
        }
        ByteArrayOutputStream chunks = new ByteArrayOutputStream();
        for (Map.Entry<Integer, TreeMap<Integer, Integer>> type : types.entrySet()) {
            // The slot count reaches the highest entry index, so entries {0, 5} give 6 slots, 4 of
            // them empty.
            int count = type.getValue().lastKey() + 1;
            ByteBuffer spec = chunk(0x0202, 16, 16 + 4 * count);
            spec.put(type.getKey().byteValue()).put((byte) 0).putShort((short) 0).putInt(count);
            write(chunks, spec);
            int entriesStart = 84 + 4 * count;
            ByteBuffer table = chunk(0x0201, 84, entriesStart + 16 * type.getValue().size());
            table.put(type.getKey().byteValue()).put((byte) 0).putShort((short) 0).putInt(count).putInt(entriesStart);
            // 84 bytes is the 8-byte chunk header, 12 bytes of id, count and start, and the
            // 64-byte configuration, where only the size field is set and the rest stays zero from
            // allocation.
            table.putInt(64).position(table.position() + 60);  // the default configuration
            int offset = 0;
            for (int i = 0; i < count; i++) {
                // Offsets count from entriesStart and grow only for present slots, in ascending
                // order, the same order the TreeMap yields below; empty slots get -1.
                table.putInt(type.getValue().containsKey(i) ? offset : -1);
                offset += type.getValue().containsKey(i) ? 16 : 0;
            }
            for (Map.Entry<Integer, Integer> entry : type.getValue().entrySet()) {
                // Keys are shared by all types, so an entry's key index is its position in this
                // one growing list.
                keys.add(String.format("color_%08x", (packageId << 24) | (type.getKey() << 16) | entry.getKey()));
                // the entry (size, flags, key) and its value (size, res0, TYPE_INT_COLOR_ARGB8, color)
                table.putShort((short) 8).putShort((short) 0).putInt(keys.size() - 1);
                table.putShort((short) 8).put((byte) 0).put((byte) 0x1c).putInt(entry.getValue());
            }
            write(chunks, table);
        }
        byte[] typeStrings = stringPool(typeNames);
        byte[] keyStrings = stringPool(keys);
        // The package size covers its header and everything written after it below; the pool
        // offsets in the header rely on that same order.
        int packageSize = 288 + typeStrings.length + keyStrings.length + chunks.size();
        ByteBuffer pkg = chunk(0x0200, 288, 288);
        pkg.putInt(packageId);
        // The name field holds 128 UTF-16 chars, zero padded; longer names are cut at 128.
        for (int i = 0; i < 128; i++) {
            pkg.putChar(i < packageName.length() ? packageName.charAt(i) : 0);
        }
        pkg.putInt(288).putInt(typeNames.size()).putInt(288 + typeStrings.length).putInt(keys.size()).putInt(0);
        // The buffer holds only the header, so the size at byte 4 is replaced with the full
        // package size.
        pkg.putInt(4, packageSize);
        byte[] values = stringPool(new ArrayList<>());
        ByteBuffer header = chunk(0x0002, 12, 12);
        header.putInt(1).putInt(4, 12 + values.length + packageSize);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, header);
        out.write(values, 0, values.length);
        write(out, pkg);
        out.write(typeStrings, 0, typeStrings.length);
        out.write(keyStrings, 0, keyStrings.length);
        out.write(chunks.toByteArray(), 0, chunks.size());
        return out.toByteArray();
    }

    /** A UTF-16 string pool. */
    private static byte[] stringPool(List<String> strings) {
        int dataSize = 0;
        for (String s : strings) {
            // Each string takes a 2-byte length, its UTF-16 chars and a 2-byte terminator: "color"
            // takes 14 bytes, and the total is padded to a multiple of 4, here 16.
            dataSize += 2 * s.length() + 4;
        }
        dataSize = (dataSize + 3) & ~3;
        int start = 28 + 4 * strings.size();
        ByteBuffer pool = chunk(0x0001, 28, start + dataSize);
        pool.putInt(strings.size()).putInt(0).putInt(0).putInt(strings.isEmpty() ? 0 : start).putInt(0);
        int offset = 0;
        for (String s : strings) {
            pool.putInt(offset);
            offset += 2 * s.length() + 4;
        }
        for (String s : strings) {
            pool.putShort((short) s.length());
            for (char c : s.toCharArray()) {
                pool.putChar(c);
            }
            pool.putShort((short) 0);
        }
        return pool.array();
    }

    private static ByteBuffer chunk(int type, int headerSize, int size) {
        // The buffer spans the whole chunk, zero filled, and comes back positioned after the
        // 8-byte header of type, header size and total size.
        ByteBuffer buffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        return buffer.putShort((short) type).putShort((short) headerSize).putInt(size);
    }

    private static void write(ByteArrayOutputStream out, ByteBuffer buffer) {
        // The whole backing array is written whatever the position, so bytes never filled go out
        // as zeros.
        out.write(buffer.array(), 0, buffer.array().length);
    }
}
