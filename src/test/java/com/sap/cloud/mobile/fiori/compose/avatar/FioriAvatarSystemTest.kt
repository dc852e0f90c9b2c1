/*
 * Composes avatar groups and a single avatar, then checks what accessibility reads from them:
 * visible texts and content descriptions. descriptions() returns both lists from the merged tree,
 * so the tests can check that a group is read as its label plus one summary description, and that
 * a caller's own description is used.
 */
package com.sap.cloud.mobile.fiori.compose.avatar

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import avatarmodel.AvatarData
import avatarmodel.AvatarGroupData
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.avatar.ui.FioriAvatar
import com.sap.cloud.mobile.fiori.compose.avatar.ui.FioriAvatarSystem
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.semanticsNodes
import com.sap.cloud.mobile.fiori.compose.texts
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FioriAvatarSystemTest {
    /**
     * Returns the merged non-empty texts paired with each node's content description, joined into
     * one string; nodes without a description are dropped.
     */
    private fun descriptions(group: AvatarGroupData) = composeInActivity {
        FioriHorizonTheme(darkTheme = false) { FioriAvatarSystem(group) }
    }.let { activity ->
        activity.texts(merged = true) to activity.semanticsNodes(merged = true).mapNotNull {
            it.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString()
        }
    }

    @Test
    fun groupIsAnnouncedAsOneNodeCountingTheHiddenAvatars() {
        val avatars = listOf(AvatarData(text = "AB"), AvatarData(text = "CD"))
        // Two shown avatars plus an overflowCount of 2 must be counted as "4 avatars", and "Team"
        // must be the only text, so the initials "AB" and "CD" are not read separately.
        val (texts, described) = descriptions(AvatarGroupData(avatars, overflowCount = 2, label = "Team"))
        assertEquals(listOf("Team"), texts)
        assertTrue(described.toString(), "4 avatars" in described)

        // With an explicit contentDescription, that text is expected among the descriptions.
        val (_, own) = descriptions(AvatarGroupData(avatars, contentDescription = "Approvers"))
        assertTrue(own.toString(), "Approvers" in own)
    }

    @Test
    fun textAvatarIsReadByItsOwnDescription() {
        // The avatar is disabled, yet it must still expose exactly one description; the unmerged
        // tree is searched, so its initials must not carry one as well.
        val described = composeInActivity {
            FioriHorizonTheme(darkTheme = false) { FioriAvatar(AvatarData(text = "AB", contentDescription = "Anna Berg"), Modifier, enabled = false) }
        }.semanticsNodes().mapNotNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString() }
        assertEquals(listOf("Anna Berg"), described)
    }
}
