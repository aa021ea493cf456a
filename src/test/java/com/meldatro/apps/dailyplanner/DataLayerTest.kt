/*
 * Robolectric tests that write notes through TestApp and the Room dao, read them back and compare
 * whole notes, relying on Note.equals covering every column. Further tests check Parcel and clone
 * copies, DatabaseManager's per-application instance, JsonUtils with AppLog's debug output,
 * BillingManager's stored product maps, and how Glide's HeaderParserUtils hands data to a list of
 * parsers.
 */
package com.meldatro.apps.dailyplanner

import android.content.Context
import android.content.ContextWrapper
import android.os.Parcel
import android.preference.PreferenceManager
import android.util.Log
import com.bumptech.glide.load.HeaderParserUtils
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.fasterxml.jackson.core.type.TypeReference
import com.meldatro.apps.dailyplanner.data.CalculationData
import com.meldatro.apps.dailyplanner.data.ProductDetailsData
import com.meldatro.apps.dailyplanner.manager.BillingManager
import com.meldatro.apps.dailyplanner.room.database.DatabaseManager
import common.utils.JsonUtils
import logging.AppLog
import model.Note
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.Date

/** Notes stored in Room, the note model, JSON, billing info and Glide's header parsing. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    /**
     * A getter property, so every use asks TestApp for the dao again instead of keeping one.
     */
    private val dao get() = TestApp.dao()

    private fun titles(notes: List<Note>) = notes.map { it.title }

    @Test
    fun noteDaoStoresReadsUpdatesAndDeletesNotes() {
        val a = TestApp.storeNote("Gym", day = 2)
        val b = TestApp.storeNote("Read", day = 2)
        val c = TestApp.storeNote("Cook", day = 3)
        // storeNote hands back the note with its database id, so the whole stored row can be
        // compared by equals at once.
        assertEquals(a, dao.getNoteById(a.id))

        a.title = "Gym at six"; a.updateAt = Date(1_000)
        dao.updateNote(a)
        assertEquals(a, dao.getNoteById(a.id))
        a.sort = 5; b.sort = 7
        dao.updateNotes(listOf(a, b))
        // One batch call writes both sort values; reading each id back gives 5 and 7.
        assertEquals(listOf(5L, 7L), listOf(a.id, b.id).map { dao.getNoteById(it).sort })

        dao.deleteNote(b)
        assertNull(dao.getNoteById(b.id))
        // After b was deleted, only a is left on day 2, so this removes a while day 3 keeps c
        // unchanged.
        dao.deleteByDayOfWeek(2)
        assertEquals(emptyList<String>(), titles(dao.queryNotesByDayOfWeek(2)))
        assertEquals(listOf("Cook"), titles(dao.queryNotesByDayOfWeek(3)))
        assertEquals(c, dao.getNoteById(c.id))
    }

    @Test
    fun dayListHoldsOnlyThatDayOrderedByStartTime() {
        // Stored out of order: hours 18, 6 and 12 on day 4, plus a day-5 note at 7. The day-4 list
        // must come back as 6, 12, 18.
        TestApp.storeNote("Late", day = 4, startHour = 18)
        TestApp.storeNote("Other day", day = 5, startHour = 7)
        TestApp.storeNote("Early", day = 4, startHour = 6)
        TestApp.storeNote("Noon", day = 4, startHour = 12)
        assertEquals(listOf("Early", "Noon", "Late"), titles(dao.queryNotesByDayOfWeek(4)))
    }

    @Test
    fun searchMatchesPartOfTitleInAnyCaseAndSortsByMode() {
        fun store(title: String, created: Long, updated: Long, favorite: Long = 0) = Note().apply {
            this.title = title; createAt = Date(created); updateAt = Date(updated); this.favorite = favorite
            id = dao.insertNote(this)!!
        }
        store("Call mom", created = 1_000, updated = 9_000)
        store("call dentist", created = 3_000, updated = 5_000)
        store("CALL bank", created = 2_000, updated = 7_000)
        store("Shopping", created = 4_000, updated = 4_000)
        // Only the three titles containing call in some case match, never Shopping. Mode 0 orders
        // by creation time, newest first: 3000, 2000, 1000.
        assertEquals(listOf("call dentist", "CALL bank", "Call mom"), titles(dao.searchNotesByTitle("cAll", 0)))
        // Mode 1 orders by update time, newest first: 9000, 7000, 5000.
        assertEquals(listOf("Call mom", "CALL bank", "call dentist"), titles(dao.searchNotesByTitle("call", 1)))
        // Mode 2 orders by creation time, oldest first: 1000, 2000, 3000.
        assertEquals(listOf("Call mom", "CALL bank", "call dentist"), titles(dao.searchNotesByTitle("call", 2)))
        // Mode 3 orders by update time, oldest first: 5000, 7000, 9000.
        assertEquals(listOf("call dentist", "CALL bank", "Call mom"), titles(dao.searchNotesByTitle("call", 3)))

        // Completed (favorite) notes come first whatever the mode.
        store("call plumber", created = 500, updated = 500, favorite = 42)
        // Its times, 500, are the smallest, so only its favorite of 42 can put it first.
        assertEquals("call plumber", dao.searchNotesByTitle("call", 0).first().title)
    }

    @Test
    fun updateFavoriteChangesOnlyFavorite() {
        val note = TestApp.storeNote("Run").apply { updateAt = Date(5_000) }
        dao.updateNote(note)
        dao.updateFavorite(note.id, 123L)
        // The expected note is the stored one with only favorite set to 123, so updateAt must
        // still read 5000.
        assertEquals(note.apply { favorite = 123L }, dao.getNoteById(note.id))
    }

    private fun parcelled(note: Note): Note {
        val parcel = Parcel.obtain()
        note.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return Note.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun noteParcelAndCloneKeepEveryColumn() {
        val note = TestApp.storeNote("Swim").apply {
            // Every column gets a non-default value, so a field missing from writeToParcel, the
            // Parcel constructor or clone breaks the equality.
            description = "pool"; favorite = 9; sort = 3; updateAt = Date(77_000); mode = "m"; etc = "e"
        }
        assertEquals(note, parcelled(note))
        assertEquals(note, note.clone())
        val bare = Note().apply { createAt = null }     // null dates stay null
        assertEquals(bare, parcelled(bare))
    }

    @Test
    fun timeAgoTellsTheLastUpdateElseTheCreation() {
        val note = Note().apply { createAt = Date(System.currentTimeMillis() - 3 * 60_000) }
        assertEquals("3 minutes ago", note.timeAgo)
        note.updateAt = Date(System.currentTimeMillis() - 5 * 60_000)
        assertEquals("5 minutes ago", note.timeAgo)
    }

    @Test
    fun databaseManagerKeepsOneDatabasePerApplication() {
        val app = RuntimeEnvironment.getApplication()
        val manager = DatabaseManager.getInstance(app)
        // A wrapper around the same app resolves to the same application, and null returns the
        // manager made last.
        assertSame(manager, DatabaseManager.getInstance(ContextWrapper(app)))
        assertSame(manager, DatabaseManager.getInstance(null))

        // This wrapper reports itself as its application context, so the manager treats it as a
        // different application.
        val otherApp = object : ContextWrapper(app) {
            override fun getApplicationContext(): Context = this
        }
        val other = DatabaseManager.getInstance(otherApp)
        assertNotSame(manager, other)
        assertSame(other, DatabaseManager.getInstance(null))
        other!!.noteDao()!!.insertNote(Note().apply { title = "After switch" })
        assertEquals(1, other.noteDao()!!.searchNotesByTitle("switch", 0).size)
    }

    @Test
    fun calculationDataRoundTripsThroughJsonAndBadJsonIsLogged() {
        val data = CalculationData().apply {
            startTime = Date(1_000); endTime = Date(2_000); bgColor = 0xFF112233.toInt(); textColor = 0xFF445566.toInt()
        }
        val json = JsonUtils.getInstance()!!.toJson(data)
        val back = JsonUtils.getInstance()!!.fromJson(json, object : TypeReference<CalculationData>() {})!!
        assertEquals(listOf(1_000L, 2_000L, data.bgColor, data.textColor),
            listOf(back.startTime.time, back.endTime.time, back.bgColor, back.textColor))

        // Clearing the shadow log first makes the failed parse the first debug message under the
        // app tag and AppLog.log the last.
        ShadowLog.clear()
        assertNull(JsonUtils.getInstance()!!.fromJson("{not json", object : TypeReference<CalculationData>() {}))
        AppLog.log("saved %d notes", 3)
        val logged = ShadowLog.getLogsForTag("DailyPlanner").filter { it.type == Log.DEBUG }.map { it.msg }
        assertTrue(logged.toString(), logged.first().startsWith("fromJson failed"))
        // AppLog.log runs String.format, so %d with 3 yields saved 3 notes.
        assertEquals("saved 3 notes", logged.last())
    }

    @Test
    fun billingInfoIsReadFromTheStoredProductMaps() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // Each preference holds one JSON object keyed by product id; the in-app entry also carries
        // an extra field that parsing has to get past.
        prefs.edit().putString("PLAY_STORE_IN_APP_BILLING_INFO",
            """{"remove_ads":{"productId":"remove_ads","productType":"inapp","title":"No ads","formattedPrice":"$1.99","extra":1}}""")
            .putString("PLAY_STORE_SUBS_BILLING_INFO",
                """{"pro":{"productId":"pro","productType":"subs","subscriptionOfferDetails":[{"basePlanId":"monthly",""" +
                    """"pricingPhaseList":{"pricingPhaseList":[{"formattedPrice":"$0.99","billingPeriod":"P1M"}]}}]}}""")
            .commit()
        BillingManager.INSTANCE.loadBillingInfo(app)
        val removeAds = BillingManager.INSTANCE.inventoryProductMap["remove_ads"] as ProductDetailsData
        assertEquals(listOf("No ads", "$1.99"), listOf(removeAds.title, removeAds.formattedPrice))
        val pro = BillingManager.subsInventoryProductMap["pro"] as ProductDetailsData
        assertEquals("P1M", pro.subscriptionOfferDetails[0].pricingPhases.pricingPhaseList[0].billingPeriod)

        // An empty preference leaves the loaded map as it was.
        prefs.edit().putString("PLAY_STORE_IN_APP_BILLING_INFO", "").commit()
        BillingManager.INSTANCE.loadBillingInfo(app)
        // assertSame, not assertEquals: the exact object from the first load must still be in the
        // map.
        assertSame(removeAds, BillingManager.INSTANCE.inventoryProductMap["remove_ads"])
    }

    /** Reads 1 + [skip] bytes; tells a PNG (first byte 0x89) only when it skips nothing. */
    private class Parser(val skip: Int) : ImageHeaderParser {
        private fun type(first: Int) = if (skip == 0 && first == 0x89) ImageType.PNG else ImageType.UNKNOWN
        /**
         * Reads one byte to decide, then consumes skip more, so a later parser would start 1 +
         * skip bytes in unless the caller rewinds.
         */
        override fun getType(input: InputStream) = type(input.read()).also { repeat(skip) { input.read() } }
        override fun getType(buffer: ByteBuffer) = type(buffer.get().toInt() and 0xFF).also { repeat(skip) { buffer.get() } }
        /**
         * Gives 6 only when this parser's own getType sees the PNG byte, so orientation reads the
         * same bytes as getType.
         */
        override fun getOrientation(input: InputStream, pool: ArrayPool) = if (getType(input) == ImageType.PNG) 6 else -1
        override fun getOrientation(buffer: ByteBuffer, pool: ArrayPool) = if (getType(buffer) == ImageType.PNG) 6 else -1
    }

    @Test
    fun headerParserUtilsGivesTheNextParserTheDataFromTheStart() {
        val png = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 1, 2, 3, 4)
        val pool = LruArrayPool()
        fun stream(): InputStream = object : InputStream() {     // no mark support, like a file stream
            val inner = ByteArrayInputStream(png)
            override fun read() = inner.read()
            override fun markSupported() = false
        }
        // The first parser reads 4 bytes and answers UNKNOWN. PNG from the second parser, which
        // needs 0x89 first, shows the data was rewound even without mark support.
        val parsers = listOf(Parser(skip = 3), Parser(skip = 0))
        assertEquals(ImageType.PNG, HeaderParserUtils.getType(parsers, stream(), pool))
        assertEquals(6, HeaderParserUtils.getOrientation(parsers, stream(), pool))
        val buffer = ByteBuffer.wrap(png)
        assertEquals(ImageType.PNG, HeaderParserUtils.getType(parsers, buffer))
        assertEquals(6, HeaderParserUtils.getOrientation(parsers, buffer, pool))
        // The buffer ends at position 0, so the caller can read it again.
        assertEquals(0, buffer.position())
        // Control case: a parser that skips bytes never reports PNG, so the PNG results above come
        // from the skip-0 parser.
        assertEquals(ImageType.UNKNOWN, HeaderParserUtils.getType(listOf(Parser(skip = 1)), stream(), pool))
    }
}
