/*
 * Checks the adapter that lists device users as contact header rows. It puts one user into a real
 * RecyclerView inside a Robolectric activity and waits for the row to appear. It then checks the
 * row's texts, their placement and the click callback. The data goes in as PagingData tied to the
 * activity's lifecycle, so the activity is set up and given the list before submitData runs.
 */
package com.sap.cloud.mobile.flowv2.steps.users

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contact.ContactHeaderLayout
import com.sap.cloud.mobile.foundation.user.DeviceUser
import com.sap.cloud.mobile.foundation.user.Email
import com.sap.cloud.mobile.foundation.user.User
import com.sap.cloud.mobile.foundation.user.UserName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The sign-in step's list of the device's users: one contact header row a user. */
@RunWith(RobolectricTestRunner::class)
class LocalUserListAdapterTest {
    @Test
    fun userRowShowsNameAboveMaskedEmailBesideTheInitial() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = controller.get()
        var clicked: DeviceUser? = null
        // The callback stores whichever DeviceUser the adapter reports for a tapped row, so the
        // end of the test can compare it with the submitted one.
        val adapter = LocalUserListAdapter { clicked = it }
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        activity.setContentView(list)
        val user = DeviceUser(User("u1", "alice", details = UserName("Alice", "Lee"), emails = listOf(Email("alice@example.com"))))
        adapter.submitData(activity.lifecycle, PagingData.from(listOf(user)))
        // The row arrives asynchronously. Each pass runs pending main-looper work and waits 10 ms,
        // for at most about a second. If no row has appeared by then, the cast below fails.
        repeat(100) { if (list.childCount == 0) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }

        val row = list.getChildAt(0) as ContactHeaderLayout
        // The headline joins the first and last name, first name first, with a comma and a space
        // between them.
        assertEquals("Alice, Lee", row.headline.toString())
        assertEquals("al____@e_____.com", row.subheadline.toString())
        assertEquals("A", row.detailImageCharacter.toString())
        // laid out: the initial at the start, the name beside it, the e-mail below the name
        assertTrue(row.height > 0)
        assertTrue(row.headlineView.left >= row.avatarStack.right)
        assertTrue(row.subheadlineView.top >= row.headlineView.bottom)
        assertEquals(row.headlineView.left, row.subheadlineView.left)

        row.performClick()
        assertEquals(user, clicked)
        controller.pause().stop().destroy()
    }
}
