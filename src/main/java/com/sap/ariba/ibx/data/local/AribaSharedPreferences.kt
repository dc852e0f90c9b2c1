package com.sap.ariba.ibx.data.local

import android.content.SharedPreferences
import androidx.core.content.edit
import com.sap.ariba.ibx.data.dto.search.SearchSuggestionItem
import com.sap.ariba.ibx.global.preferences.ObservableSharedPreferences
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class AribaSharedPreferences(
    internal val json: Json,
    sharedPreferences: SharedPreferences,
    private val isDemoMode: Provider<*>
) : ObservableSharedPreferences(sharedPreferences), LocalDataMarker {
    val preferences = sharedPreferences

    /** The preferences, under the name the site change resets them by. */
    val sharedPreferences: SharedPreferences get() = preferences

    /** [demoAwareKey], under the site change's name. */
    fun scopedKey(key: String): String = demoAwareKey(key)

    // Flag to ensure demo data is seeded only once
    private var historySeeded = false
    
    // Flag to ensure demo recently viewed data is seeded only once
    private var recentlyViewedSeeded = false
    
    // Static list of 4 product IDs for demo recently viewed data
    private val sampleProductIds = listOf(
        "product019",
        "product003",
        "product005",
        "product027"
    )

    /**
     * Demo mode reads and writes under a separate key, so demo data never overwrites real data.
     * For example, "favourites_key" becomes "favourites_key:demoMode".
     */
    fun demoAwareKey(key: String): String =
        if (isDemoMode.get() as Boolean) "$key:demoMode" else key

    fun getSearchHistory(): Result<List<SearchSuggestionItem>> = runCatching {
        // Seeding runs before the read so that a first demo read already returns the sample
        // history.
        if (isDemoMode.get() as Boolean) {
            seedDemoSearchHistory()
        }
        json.decodeFromString<List<SearchSuggestionItem>>(
            preferences.getString(demoAwareKey(SEARCH_HISTORY_KEY), "[]") ?: "[]"
        )
    }

    fun addSearchSuggestion(item: SearchSuggestionItem) {
        // A history that fails to decode is treated as empty, so the next write replaces it.
        val currentHistory = getSearchHistory().getOrNull() ?: emptyList()
        // The newest item goes first, and any older entry with the same text is dropped. With a
        // limit of 20, adding "Lenovo" to [A, Lenovo, B] gives [Lenovo, A, B].
        val newHistory = buildList {
            add(item)
            addAll(currentHistory.filterNot { it.text == item.text })
        }.take(SEARCH_HISTORY_ITEM_LIMIT)
        val newHistoryString = json.encodeToString(newHistory)
        preferences.edit { putString(demoAwareKey(SEARCH_HISTORY_KEY), newHistoryString) }
    }

    fun removeSearchSuggestion(item: SearchSuggestionItem) {
        val currentHistory = getSearchHistory().getOrNull() ?: emptyList()
        val newHistory = buildList {
            // Entries are removed by itemId, not by text.
            addAll(currentHistory.filterNot { it.itemId == item.itemId })
        }
        val newHistoryString = json.encodeToString(newHistory)
        preferences.edit { putString(demoAwareKey(SEARCH_HISTORY_KEY), newHistoryString) }
    }

    /**
     * Seeds demo search history with sample suggestions (only for demo mode, only once).
     */
    fun seedDemoSearchHistory() {
        if (historySeeded) return

        val sampleTexts = listOf(
            "Lenovo Yoga 9i",
            "Iphone 12",
            "Lenovo",
            "Apple iMac",
            "File folders"
        )
        val now = System.currentTimeMillis()
        // Adding the index to the timestamp keeps the itemIds distinct within this batch.
        val sampleSuggestions = sampleTexts.mapIndexed { index, text ->
            SearchSuggestionItem(itemId = (now + index).toString(), text = text)
        }

        // Set before reading so that getSearchHistory() does not re-enter seeding
        historySeeded = true
        getSearchHistory()
            .onSuccess { currentHistory ->
                if (currentHistory.isEmpty()) {
                    val historyString = json.encodeToString(sampleSuggestions)
                    preferences.edit {
                        putString(demoAwareKey(SEARCH_HISTORY_KEY), historyString)
                    }
                }
            }
            .onFailure { historySeeded = false }
    }

    /**
     * Adds a product ID to the favourites list.
     *
     * @param productId The product ID to add
     * @return true if added, false if already exists
     */
    fun addFavourite(productId: String): Boolean {
        val favourites = getFavourites().toMutableList()
        val added = if (favourites.contains(productId)) {
            false
        } else {
            // New favourites go first. Stored IDs must not contain the separator, or they split
            // apart on read.
            favourites.add(0, productId)
            preferences.edit {
                putString(demoAwareKey(FAVOURITES_KEY), favourites.joinToString(";d#d#d;"))
            }
            true
        }
        return added
    }

    /**
     * Removes a product ID from the favourites list.
     *
     * @param productId The product ID to remove
     * @return true if removed, false if not found
     */
    fun removeFavourite(productId: String): Boolean {
        val favourites = getFavourites().toMutableList()
        val removed = favourites.remove(productId)
        if (removed) {
            preferences.edit {
                putString(demoAwareKey(FAVOURITES_KEY), favourites.joinToString(";d#d#d;"))
            }
        }
        return removed
    }

    /**
     * Gets the list of favourite product IDs.
     *
     * @return List of product IDs
     */
    fun getFavourites(): List<String> =
        preferences.getString(demoAwareKey(FAVOURITES_KEY), "")
            ?.takeIf { it.isNotBlank() }
            ?.split(";d#d#d;")
            ?: emptyList()

    fun observeFavourites(): Flow<List<String>> =
        observeValue(demoAwareKey(FAVOURITES_KEY)) { sharedPrefs, _ ->
            sharedPrefs.getString(demoAwareKey(FAVOURITES_KEY), "")
                ?.takeIf { it.isNotBlank() }
                ?.split(";d#d#d;")
                ?: emptyList()
        }

    /** Whether the home still shows its welcome hint (the demo turns it off). */
    var showWelcomeHint: Boolean
        get() = preferences.getBoolean("show_welcome_hint", true)
        set(value) = preferences.edit { putBoolean("show_welcome_hint", value) }

    /** Whether the screens still show their coach marks (the demo turns them off). */
    var showCoachMarks: Boolean
        get() = preferences.getBoolean("show_coach_marks", true)
        set(value) = preferences.edit { putBoolean("show_coach_marks", value) }

    fun getRecentlyViewed(): List<String> {
        // Seeding happens at most once per instance. The flag is set even when data already
        // exists.
        if (isDemoMode.get() as Boolean && !recentlyViewedSeeded) {
            val recentlyViewedString = preferences.getString(demoAwareKey(RECENTLY_VIEWED_KEY), "[]") ?: "[]"
            // An absent key reads as "[]", so both a missing value and a stored empty list get
            // seeded.
            if (recentlyViewedString == "[]") {
                val productIdsString = json.encodeToString(sampleProductIds)
                preferences.edit {
                    putString(demoAwareKey(RECENTLY_VIEWED_KEY), productIdsString)
                }
            }
            recentlyViewedSeeded = true
        }
        val recentlyViewedString = preferences.getString(demoAwareKey(RECENTLY_VIEWED_KEY), "[]") ?: "[]"
        return try {
            json.decodeFromString<List<String>>(
                recentlyViewedString
            )
        } catch (e: SerializationException) {
            emptyList()
        } catch (e: IllegalStateException) {
            emptyList()
        }.distinct()
    }

    companion object {
        private const val SEARCH_HISTORY_KEY = "search_history_key"
        private const val SEARCH_HISTORY_ITEM_LIMIT = 20
        private const val RECENTLY_VIEWED_KEY = "recently_viewed_key"
        private const val FAVOURITES_KEY = "favourites_key"
    }
}
