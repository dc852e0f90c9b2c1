/*
 * Lays out the body of one object cell with Jetpack Compose. The class captures the model,
 * dimensions, colors, styles, state and three maps when it is built, and invoke emits everything
 * from them on each call. Control runs through one outer row: paddings picked by cellType, an
 * optional selection checkbox, leading content for OBJECT and CONTACT, an optional avatar, then a
 * column holding a row of texts, subtitle and trailing content, followed by bottom content and an
 * optional divider. ASSISTANT cells and the remaining types each pick one footer variant by a
 * fixed priority among a KPI, chips (ASSISTANT only), labels, tags and an action label. Click
 * callbacks are built from the model, the cell index and the tag or action label they belong to.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.layout.q0_2
import androidx.compose.foundation.layout.r0_2
import androidx.compose.foundation.layout.v0_2
import androidx.compose.foundation.layout.v_2
import androidx.compose.material3.y_2
import androidx.compose.runtime.b0_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.h0_2

import androidx.compose.ui.unit.Dp
import button.ButtonConfig
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.sap.cloud.mobile.fiori.compose.button.ui.s_2
import com.sap.cloud.mobile.fiori.compose.common.FioriLayoutOrientation
import com.sap.cloud.mobile.fiori.compose.common.t_2
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellType

import kotlin.NoWhenBranchMatchedException

/**
 * Content of an object cell: selection checkbox, importance and status, avatar,
 * main texts, subtitle, trailing content, footer and divider.
 */
internal class FioriObjectCellContentLambda(
    val dimensions: f_2,
    val cellType: CellType,
    val modifier: androidx.compose.ui.i,
    val showDivider: Boolean,
    val colors: ObjectCellColors,
    val model: com.sap.cloud.mobile.fiori.compose.objectcell.model.c_2,
    val state: i,
    val styles: g_2,
    val alignAvatarTop: Boolean,
    val placementMap: LinkedHashMap<*, *>,
    val hasSubtitle: Boolean,
    val index: Int,
    val blocksMap: LinkedHashMap<*, *>,
    val rightAccessory: (androidx.compose.runtime.i, Int) -> Unit,
    val kpi: za.a_2?,
    val tagsMap: LinkedHashMap<*, *>) : (androidx.compose.runtime.i, Int) -> Unit {
    /**
     * Reads every piece of content from the captured fields at call time and emits the outer row
     * in one pass. The branches below decide only which nested layouts and calls appear, never the
     * order in which they appear.
     */
    override fun invoke(composer: androidx.compose.runtime.i, changed: Int) {
        // The else body is bypassed only when changed masked with 0xb leaves exactly 2 and B() on
        // the composer returns true, in which case only P() runs. For example, changed = 6 gives 6
        // and 11 = 2, so B() decides, while changed = 3 gives 3 and goes straight to the body.
        // Because && short-circuits, B() is not called when the mask test fails.
        if ((changed and 0xb) == 2 && (composer as androidx.compose.runtime.m_2).B()) {
            composer.P()
        } else {
            // modifierCompanion is the starting modifier handed to almost every child below.
            // Sizes, paddings, weights and alignments are layered onto it per child.
            val modifierCompanion = androidx.compose.ui.n_2.a
            // The composer is always cast to m_2 here, so any other implementation of the composer
            // parameter fails with ClassCastException before anything is emitted.
            val composerImpl = composer as androidx.compose.runtime.m_2

            // Top padding
            composerImpl.V(424448074)
            // Only cell types with ordinal 0 to 3 get past this test; any other ordinal throws
            // NoWhenBranchMatchedException. All four accepted types get the same top padding,
            // dimensions.j.
            if (cellType.ordinal != 0 && cellType.ordinal != 1 && cellType.ordinal != 2 && cellType.ordinal != 3) {
                throw NoWhenBranchMatchedException()
            }
            // The Dp is handed to c_2.V together with the composer, and the padding used below is
            // read back from the returned object's value. Bottom padding, end padding and the
            // checkbox colors follow the same pattern.
            val topPaddingState = androidx.compose.runtime.c_2.V(Dp(dimensions.j), composerImpl)
            composerImpl.p(false)
            val topPadding = topPaddingState.value.d()

            // Bottom padding
            composerImpl.V(-1048052450)
            // Same guard as the top padding: ordinals outside 0 to 3 throw, and every accepted
            // type gets dimensions.k.
            if (cellType.ordinal != 0 && cellType.ordinal != 1 && cellType.ordinal != 2 && cellType.ordinal != 3) {
                throw NoWhenBranchMatchedException()
            }
            val bottomPaddingState = androidx.compose.runtime.c_2.V(Dp(dimensions.k), composerImpl)
            composerImpl.p(false)
            val bottomPadding = bottomPaddingState.value.d()

            // End padding, dropped for the last two cell types
            composerImpl.V(-548859440)
            // Worked example: ordinal 1 keeps endPadding = dimensions.i, and ordinal 3 passes the
            // inner check and becomes 0f. Ordinal 4 or higher passes the outer test but throws in
            // the inner one, so no padding is ever applied for it.
            var endPadding = dimensions.i
            if (cellType.ordinal != 0 && cellType.ordinal != 1) {
                if (cellType.ordinal != 2 && cellType.ordinal != 3) {
                    throw NoWhenBranchMatchedException()
                }
                endPadding = 0f
            }
            val endPaddingState = androidx.compose.runtime.c_2.V(Dp(endPadding), composerImpl)
            composerImpl.p(false)
            // The three padding values go into b_2.K with 0.0f in its first value slot, so only
            // the top, end and bottom values come from the states above. The result is passed
            // through v0_2.h and used only by the outer row.
            val cellModifier = v0_2.h(androidx.compose.foundation.layout.b_2.K(modifierCompanion, 0.0f, topPadding,
                endPaddingState.value.d(), bottomPadding, 1))
            val startArrangement = androidx.compose.foundation.layout.m_2.a
            // The constructor field named modifier is the value placed in the alignment slot of
            // this row and of the inner row. It is also reused for the avatar when alignAvatarTop
            // is set.
            val verticalAlignment = modifier
            // Every nested layout from here on is opened by the same steps. First a policy from
            // o0_2.b, v_2.a or q_2.e, a hash from c_2.G, locals from x(), a modifier passed
            // through a_2.c and a factory from f_2.a(). After Z(), A() chooses between l(factory)
            // and i0(). Then c_2.Z receives the policy, locals and modifier with f_2.c(), f_2.e()
            // and f_2.d() in that order. All of these values are computed before Z() is called.
            val rowPolicy = o0_2.b(startArrangement, verticalAlignment, composer, 0)
            val rowHash = androidx.compose.runtime.c_2.G(composer)
            val rowLocals = composerImpl.x()
            val rowModifier = androidx.compose.ui.a_2.c(composerImpl, cellModifier)
            val rowFactory = androidx.compose.ui.node.f_2.a()
            composerImpl.Z()
            if (composerImpl.A()) {
                composerImpl.l(rowFactory)
            } else {
                composerImpl.i0()
            }
            androidx.compose.runtime.c_2.Z(composerImpl, rowPolicy, androidx.compose.ui.node.f_2.c())
            androidx.compose.runtime.c_2.Z(composerImpl, rowLocals, androidx.compose.ui.node.f_2.e())
            val rowSetHash = androidx.compose.ui.node.f_2.b()
            // A.f_2.y runs only when A() is true or the composer's L() differs from the hash read
            // before Z(); otherwise it is skipped. The same condition guards every nested layout
            // below.
            if (composerImpl.A() || composerImpl.L() != rowHash) {
                A.f_2.y(rowHash, composerImpl, rowHash, rowSetHash)
            }
            androidx.compose.runtime.c_2.Z(composerImpl, rowModifier, androidx.compose.ui.node.f_2.d())
            // rowScope is the one scope object used for every weight (q0_2.c) and per-child
            // alignment (rowScope.b) in this method, including the calls made inside nested rows.
            val rowScope = r0_2.a

            // Selection checkbox
            composerImpl.V(54937067)
            // Selection is read from model.m().value on each call. When it is false, neither
            // isSelected() nor the checkbox colors are read, and c_2.V is not called for the
            // colors.
            val selectionEnabled: Boolean = model.m().value
            if (selectionEnabled) {
                val selected: Boolean = model.isSelected().value
                composerImpl.V(-1198115259)
                val checkboxColorsState = androidx.compose.runtime.c_2.V(colors.A, composerImpl)
                composerImpl.p(false)
                val checkboxColors = checkboxColorsState.value
                composerImpl.V(54937473)
                dimensions.j(composerImpl)
                composerImpl.s()
                // y_2.a gets the current selected value, a callback object built from model alone,
                // and checkboxColors. Unlike the tag and action callbacks further down, the cell
                // index is not captured here.
                y_2.a(selected, `FioriCellContentKt$FioriObjectCellContent$2$1$1$1$2`(model), modifierCompanion, false,
                    checkboxColors, null, composerImpl, 0, 40)
            }
            composerImpl.s()

            // Importance and status
            val objectType = CellType.OBJECT
            // objectType is kept in a local so that the trailing-content switch further down
            // compares against the same constant. Only OBJECT cells reach the h_2.m and h_2.f
            // calls.
            if (cellType == objectType) {
                composerImpl.V(54937674)
                // model.j() chooses between h_2.m, fed the value read through state.a, and a b_2.i
                // element whose v0_2.u size is dimensions.i(composer). Exactly one of the two is
                // emitted, so the Q() block always follows a single element.
                if (model.j()) {
                    composerImpl.V(54937750)
                    h_2.m(state.a.value.d(), colors, dimensions, composerImpl, 0)
                    composerImpl.s()
                } else {
                    composerImpl.V(54938033)
                    androidx.compose.foundation.layout.b_2.i(composerImpl,
                        v0_2.u(modifierCompanion, dimensions.i(composerImpl).value.d()))
                    composerImpl.s()
                }
                // Q() is read twice, once for the null test and once as the argument. When it is
                // non-null, h_2.f is followed by a b_2.i element sized dimensions.f; when it is
                // null, neither the call nor that element appears.
                if (model.Q() != null) {
                    h_2.f(model.Q(), colors, styles, dimensions, state, composerImpl, 32776)
                    composerImpl.V(-665760531)
                    composerImpl.p(false)
                    androidx.compose.foundation.layout.b_2.i(composerImpl, v0_2.u(modifierCompanion, dimensions.f))
                }
                composerImpl.s()
            } else if (cellType == CellType.CONTACT) {
                // CONTACT cells get no status content, only one b_2.i element sized dimensions.d.
                // Every other type except OBJECT falls to the empty branch below and adds nothing
                // before the avatar.
                composerImpl.V(54938773)
                composerImpl.V(-1125845915)
                composerImpl.p(false)
                androidx.compose.foundation.layout.b_2.i(composerImpl, v0_2.u(modifierCompanion, dimensions.d))
                composerImpl.s()
            } else {
                composerImpl.V(54938851)
                composerImpl.s()
            }

            // Avatar
            composerImpl.V(54938872)
            // The avatar needs both a non-null model.F() and a non-empty b on it. If either check
            // fails, neither the avatar box nor the dimensions.c element after it is emitted. F()
            // is called again with !! further in, which relies on it returning the same non-null
            // value across these calls.
            val avatar = model.F()
            // These alignments are captured once. boxAlignment is reused by the avatar box and
            // both footer boxes, topAlignment by the avatar and the footer tag rows, and
            // centerVerticalAlignment by the avatar, the contact row and both footer rows.
            val boxAlignment = Alignment.TopStart
            val topAlignment = Alignment.Top
            val centerVerticalAlignment = Alignment.CenterVertically
            if (avatar != null) {
                val avatarToCheck = model.F()!!
                if (!avatarToCheck.b.isEmpty()) {
                    composerImpl.V(54939076)
                    // Traced choice: alignAvatarTop true takes the row's own alignment value.
                    // Otherwise dimensions.b(cellType, composer) is asked: AvatarAlign.CENTER
                    // gives CenterVertically, and any other result gives Top. So a type whose
                    // dimensions report CENTER has a centred avatar unless alignAvatarTop
                    // overrides it.
                    val avatarAlignment = if (alignAvatarTop) {
                        verticalAlignment
                    } else {
                        composerImpl.V(54939171)
                        val centered = dimensions.b(cellType, composerImpl).value == AvatarAlign.CENTER
                        composerImpl.s()
                        if (centered) centerVerticalAlignment else topAlignment
                    }
                    composerImpl.s()
                    // The chosen alignment is attached through rowScope.b to the avatar box
                    // modifier only, so it affects no other child of the outer row.
                    val avatarBoxModifier = rowScope.b(modifierCompanion, avatarAlignment)
                    val avatarBoxPolicy = androidx.compose.foundation.layout.q_2.e(boxAlignment, false)
                    val avatarBoxHash = androidx.compose.runtime.c_2.G(composerImpl)
                    val avatarBoxLocals = composerImpl.x()
                    val avatarBoxMaterialized = androidx.compose.ui.a_2.c(composerImpl, avatarBoxModifier)
                    val avatarBoxFactory = androidx.compose.ui.node.f_2.a()
                    composerImpl.Z()
                    if (composerImpl.A()) {
                        composerImpl.l(avatarBoxFactory)
                    } else {
                        composerImpl.i0()
                    }
                    androidx.compose.runtime.c_2.Z(composerImpl, avatarBoxPolicy, androidx.compose.ui.node.f_2.c())
                    androidx.compose.runtime.c_2.Z(composerImpl, avatarBoxLocals, androidx.compose.ui.node.f_2.e())
                    val avatarBoxSetHash = androidx.compose.ui.node.f_2.b()
                    if (composerImpl.A() || composerImpl.L() != avatarBoxHash) {
                        A.f_2.y(avatarBoxHash, composerImpl, avatarBoxHash, avatarBoxSetHash)
                    }
                    androidx.compose.runtime.c_2.Z(composerImpl, avatarBoxMaterialized, androidx.compose.ui.node.f_2.d())
                    val avatarModel = model.F()!!
                    val avatarBackground = colors.a(composerImpl)
                    composerImpl.V(-2111983696)
                    composerImpl.p(false)
                    composerImpl.V(1253354319)
                    composerImpl.p(false)
                    composerImpl.V(-1573534293)
                    composerImpl.p(false)
                    composerImpl.V(1839775500)
                    composerImpl.p(false)
                    val avatarColorW = colors.w
                    composerImpl.V(-1474708279)
                    composerImpl.p(false)
                    composerImpl.V(1144665960)
                    composerImpl.p(false)
                    val avatarColorY = colors.y
                    val avatarContentColor = colors.a(composerImpl)
                    val avatarColorX = colors.x
                    val avatarColorV = colors.v
                    // colors.a(composer) is read twice, giving both the first slot and the
                    // content-colour slot of d_2.e the same source. The slots between them take t,
                    // u, x, w, v and y in that argument order.
                    val avatarColors = com.sap.cloud.mobile.fiori.compose.avatar.ui.d_2.e(avatarBackground, colors.t,
                        colors.u, avatarColorX, avatarColorW, avatarColorV, avatarColorY, avatarContentColor,
                        composerImpl, 0)
                    composerImpl.V(790928642)
                    composerImpl.p(false)
                    val avatarTextStyle = styles.j
                    composerImpl.V(205576729)
                    composerImpl.p(false)
                    // The avatar's style object is built from styles.j and styles.i only; no other
                    // style fields reach the avatar.
                    val avatarStyles = com.sap.cloud.mobile.fiori.compose.avatar.ui.d_2.g(avatarTextStyle, styles.i,
                        composerImpl, 0)
                    composerImpl.V(-770747383)
                    composerImpl.p(false)
                    composerImpl.V(1271489148)
                    composerImpl.p(false)
                    composerImpl.V(-1182737442)
                    composerImpl.p(false)
                    composerImpl.V(2038509747)
                    composerImpl.p(false)
                    composerImpl.V(-1668994304)
                    composerImpl.p(false)
                    composerImpl.V(-1948194101)
                    composerImpl.p(false)
                    dimensions.j(composerImpl)
                    val avatarSizeF = dimensions.F
                    val avatarSizeG = dimensions.G
                    // d_2.c receives avatarModel, the colour and style objects built above, and a
                    // size object from d_2.f. d_2.f is fed dimensions B, E, C, D, F and G in that
                    // order, plus true. F and G are read just after dimensions.j(composer) is
                    // called.
                    com.sap.cloud.mobile.fiori.compose.avatar.ui.d_2.c(avatarModel, modifierCompanion, null, avatarColors,
                        avatarStyles, com.sap.cloud.mobile.fiori.compose.avatar.ui.d_2.f(dimensions.B, dimensions.E,
                            dimensions.C, dimensions.D, avatarSizeF, avatarSizeG, true, composerImpl, 32192),
                        composerImpl, 56, 4)
                    composerImpl.r()
                    // The element after the avatar is a b_2.i sized dimensions.c(composer). It is
                    // placed after the avatar box, not inside it, and appears only when the avatar
                    // itself is shown.
                    androidx.compose.foundation.layout.b_2.i(composerImpl,
                        v0_2.u(modifierCompanion, dimensions.c(composerImpl)))
                }
            }
            composerImpl.s()

            // Main column
            val topArrangement = androidx.compose.foundation.layout.m_2.c
            // The main column stacks its children with topArrangement and Alignment.Start. Its
            // setup is followed first by the inner row of texts and trailing content and then by
            // the bottom content.
            val startHorizontal = Alignment.Start
            val columnPolicy = v_2.a(topArrangement, startHorizontal, composerImpl, 0)
            val columnHash = androidx.compose.runtime.c_2.G(composerImpl)
            val columnLocals = composerImpl.x()
            val columnModifier = androidx.compose.ui.a_2.c(composerImpl, modifierCompanion)
            val columnFactory = androidx.compose.ui.node.f_2.a()
            composerImpl.Z()
            if (composerImpl.A()) {
                composerImpl.l(columnFactory)
            } else {
                composerImpl.i0()
            }
            androidx.compose.runtime.c_2.Z(composerImpl, columnPolicy, androidx.compose.ui.node.f_2.c())
            androidx.compose.runtime.c_2.Z(composerImpl, columnLocals, androidx.compose.ui.node.f_2.e())
            val columnSetHash = androidx.compose.ui.node.f_2.b()
            if (composerImpl.A() || composerImpl.L() != columnHash) {
                A.f_2.y(columnHash, composerImpl, columnHash, columnSetHash)
            }
            androidx.compose.runtime.c_2.Z(composerImpl, columnModifier, androidx.compose.ui.node.f_2.d())

            // Row of texts and trailing content
            val innerRowPolicy = o0_2.b(startArrangement, verticalAlignment, composerImpl, 0)
            // The inner row reuses the outer row's startArrangement and the same constructor
            // alignment value, so its children are arranged and aligned like those of the outer
            // row.
            val innerRowHash = androidx.compose.runtime.c_2.G(composerImpl)
            val innerRowLocals = composerImpl.x()
            val innerRowModifier = androidx.compose.ui.a_2.c(composerImpl, modifierCompanion)
            val innerRowFactory = androidx.compose.ui.node.f_2.a()
            composerImpl.Z()
            if (composerImpl.A()) {
                composerImpl.l(innerRowFactory)
            } else {
                composerImpl.i0()
            }
            androidx.compose.runtime.c_2.Z(composerImpl, innerRowPolicy, androidx.compose.ui.node.f_2.c())
            androidx.compose.runtime.c_2.Z(composerImpl, innerRowLocals, androidx.compose.ui.node.f_2.e())
            val innerRowSetHash = androidx.compose.ui.node.f_2.b()
            if (composerImpl.A() || composerImpl.L() != innerRowHash) {
                A.f_2.y(innerRowHash, composerImpl, innerRowHash, innerRowSetHash)
            }
            androidx.compose.runtime.c_2.Z(composerImpl, innerRowModifier, androidx.compose.ui.node.f_2.d())
            dimensions.h(composerImpl)
            // The text column gets weight 2.0f through rowScope. The subtitle element further down
            // is given the same 2.0f value.
            val weightedModifier = q0_2.c(rowScope, modifierCompanion, 2.0f)
            composerImpl.V(-803289940)
            composerImpl.p(false)
            // Children of the text column are spaced by m_2.g(dimensions.K) and aligned to the
            // start.
            val textColumnPolicy = v_2.a(androidx.compose.foundation.layout.m_2.g(dimensions.K), startHorizontal,
                composerImpl, 0)
            val textColumnHash = androidx.compose.runtime.c_2.G(composerImpl)
            val textColumnLocals = composerImpl.x()
            val textColumnModifier = androidx.compose.ui.a_2.c(composerImpl, weightedModifier)
            val textColumnFactory = androidx.compose.ui.node.f_2.a()
            composerImpl.Z()
            if (composerImpl.A()) {
                composerImpl.l(textColumnFactory)
            } else {
                composerImpl.i0()
            }
            androidx.compose.runtime.c_2.Z(composerImpl, textColumnPolicy, androidx.compose.ui.node.f_2.c())
            androidx.compose.runtime.c_2.Z(composerImpl, textColumnLocals, androidx.compose.ui.node.f_2.e())
            val textColumnSetHash = androidx.compose.ui.node.f_2.b()
            if (composerImpl.A() || composerImpl.L() != textColumnHash) {
                A.f_2.y(textColumnHash, composerImpl, textColumnHash, textColumnSetHash)
            }
            androidx.compose.runtime.c_2.Z(composerImpl, textColumnModifier, androidx.compose.ui.node.f_2.d())
            // h_2.h gets the whole model and tagsMap, plus dimensions, colors, styles and state.
            // The text content itself is not built in this method.
            h_2.h(model, tagsMap, dimensions, colors, styles, state, composerImpl, 262208)
            composerImpl.r()

            // Subtitle
            composerImpl.V(-552254677)
            // The subtitle appears only when hasSubtitle is true and model.E() is neither null nor
            // empty. hasSubtitle = true with an empty string adds nothing, not even the two
            // elements before it.
            if (hasSubtitle) {
                val subtitle = model.E()
                if (subtitle != null && subtitle.length != 0) {
                    // Two b_2.i elements come before the subtitle: one sized by v0_2.u with
                    // dimensions.g(composer), and one sized by v0_2.i with half of
                    // dimensions.d(composer). For example, a value of 8 from d gives 4.
                    androidx.compose.foundation.layout.b_2.i(composerImpl,
                        v0_2.u(modifierCompanion, dimensions.g(composerImpl)))
                    androidx.compose.foundation.layout.b_2.i(composerImpl,
                        v0_2.i(modifierCompanion, dimensions.d(composerImpl) / 2))
                    composerImpl.V(-213071385)
                    composerImpl.p(false)
                    composerImpl.V(-400938866)
                    composerImpl.p(false)
                    val subtitleEndPadding = dimensions.m
                    // subtitlePadding puts dimensions.l in the first value slot of b_2.K and
                    // dimensions.m in the third, with 0.0f in the other two. The 2.0f weight is
                    // then added on top through rowScope.
                    val subtitlePadding = androidx.compose.foundation.layout.b_2.K(modifierCompanion, dimensions.l, 0.0f,
                        subtitleEndPadding, 0.0f, 10)
                    dimensions.e(composerImpl)
                    val subtitleModifier = q0_2.c(rowScope, subtitlePadding, 2.0f)
                    // E() is read once more for the text itself. The guard above ensures it is
                    // non-empty as long as the model returns the same value.
                    h_2.b(model.E(), subtitleModifier, colors, styles, dimensions, composerImpl, 0)
                }
            }
            composerImpl.s()

            // Trailing content per cell type
            if (cellType == objectType) {
                composerImpl.V(-552253368)
                // OBJECT cells hand their trailing slot to model.N() when it exists. That content
                // is invoked with the composer and 0, and h_2.j is not called, so blocksMap and
                // rightAccessory are not used for that cell. The safe call means a null returned
                // on the second read simply emits nothing.
                if (model.N() != null) {
                    composerImpl.V(-552253229)
                    val startContent = model.N()
                    startContent?.invoke(composerImpl, 0)
                    composerImpl.s()
                } else {
                    composerImpl.V(-552253143)
                    // Fallback for OBJECT cells: h_2.j receives the model, the cell index,
                    // blocksMap, dimensions, colors, styles, the value 0f, rightAccessory and
                    // state.
                    h_2.j(model, index, blocksMap, dimensions, colors, styles, 0f, rightAccessory, state, composerImpl,
                        135791104)
                    composerImpl.s()
                }
                composerImpl.s()
            } else if (cellType == CellType.CONTACT) {
                composerImpl.V(-552252359)
                // CONTACT cells place one row, centred through rowScope.b and laid out with m_2.b,
                // holding an icon button for each entry of model.h(). When h() is null, the row is
                // still emitted but left empty.
                val contactModifier = rowScope.b(modifierCompanion, centerVerticalAlignment)
                val contactPolicy = o0_2.b(androidx.compose.foundation.layout.m_2.b, centerVerticalAlignment,
                    composerImpl, 54)
                val contactHash = androidx.compose.runtime.c_2.G(composerImpl)
                val contactLocals = composerImpl.x()
                val contactMaterialized = androidx.compose.ui.a_2.c(composerImpl, contactModifier)
                val contactFactory = androidx.compose.ui.node.f_2.a()
                composerImpl.Z()
                if (composerImpl.A()) {
                    composerImpl.l(contactFactory)
                } else {
                    composerImpl.i0()
                }
                androidx.compose.runtime.c_2.Z(composerImpl, contactPolicy, androidx.compose.ui.node.f_2.c())
                androidx.compose.runtime.c_2.Z(composerImpl, contactLocals, androidx.compose.ui.node.f_2.e())
                val contactSetHash = androidx.compose.ui.node.f_2.b()
                if (composerImpl.A() || composerImpl.L() != contactHash) {
                    A.f_2.y(contactHash, composerImpl, contactHash, contactSetHash)
                }
                androidx.compose.runtime.c_2.Z(composerImpl, contactMaterialized, androidx.compose.ui.node.f_2.d())
                val contactTags = model.h()
                composerImpl.V(-552251951)
                if (contactTags != null) {
                    // Buttons follow the order of model.h(). Each one reads its enabled flag from
                    // tag.c.value and its icon from tag.a().
                    for (tag in contactTags) {
                        val tagEnabled: Boolean = tag.c.value
                        val tagIcon = tag.a()
                        // For contact tags, the tint source is the shared b_2.a().a().e object, so
                        // every contact tag goes through the same null test. The footer tags below
                        // read tag.a().e instead.
                        val tagIconColor = com.sap.cloud.mobile.fiori.compose.objectcell.util.b_2.a().a().e
                        composerImpl.V(-1077959363)
                        // A null colour falls back to colors.b(composer); otherwise k() on the
                        // colour supplies the tint. In x.a, the tint fills the second slot,
                        // colors.c(composer) the seventh, and every other colour slot is 0L.
                        val tagTint = if (tagIconColor == null) colors.b(composerImpl) else tagIconColor.k()
                        composerImpl.s()
                        val tagButtonColors = com.sap.cloud.mobile.fiori.compose.button.ui.x.a(0L, tagTint, 0L, 0L, 0L,
                            0L, colors.c(composerImpl), 0L, composerImpl, 3837)
                        // The callback captures the tag, the cell index and the model. Contact
                        // buttons pass null where the footer tag buttons pass their 40f size
                        // object.
                        s_2.j(tagIcon, null, null,
                            `FioriCellContentKt$FioriObjectCellContent$2$1$1$1$4$1$2$1$1`(tag, index, model),
                            tagEnabled, null, tagButtonColors, null, null, null, composerImpl, 8, 0, 16294)
                    }
                }
                composerImpl.s()
                composerImpl.r()
                composerImpl.s()
            } else {
                val assistantType = CellType.ASSISTANT
                // Despite its name, centerHorizontal holds Alignment.End. It becomes the
                // horizontal alignment of the chips, action and label columns below.
                val centerHorizontal = Alignment.End
                // The kpi field is copied once so that the null checks and the d_2.a call below
                // all use the same value.
                val kpi = this.kpi
                if (cellType == assistantType) {
                    composerImpl.V(-552251018)
                    // ASSISTANT cells read five optional inputs: labels from C(), tags from h(),
                    // the action label from M(), chips from L(), and the captured kpi. Each is
                    // read once per call into a local, so every branch below sees the same values.
                    val footerLabels = model.C()
                    val footerTags = model.h()
                    val actionLabel = model.M()
                    val chips = model.L()
                    // The footer row exists only if at least one of the five inputs is non-null.
                    // With all five null, the trailing slot stays empty and no row or box is
                    // opened. An empty but non-null list still opens the row and decides which
                    // branch is taken.
                    if (footerLabels != null || footerTags != null || actionLabel != null || kpi != null || chips != null) {
                        val footerModifier = rowScope.b(modifierCompanion, centerVerticalAlignment)
                        val centerArrangement = androidx.compose.foundation.layout.m_2.b
                        val footerPolicy = o0_2.b(centerArrangement, centerVerticalAlignment, composerImpl, 54)
                        val footerHash = androidx.compose.runtime.c_2.G(composerImpl)
                        val footerLocals = composerImpl.x()
                        val footerMaterialized = androidx.compose.ui.a_2.c(composerImpl, footerModifier)
                        val footerFactory = androidx.compose.ui.node.f_2.a()
                        composerImpl.Z()
                        if (composerImpl.A()) {
                            composerImpl.l(footerFactory)
                        } else {
                            composerImpl.i0()
                        }
                        androidx.compose.runtime.c_2.Z(composerImpl, footerPolicy, androidx.compose.ui.node.f_2.c())
                        androidx.compose.runtime.c_2.Z(composerImpl, footerLocals, androidx.compose.ui.node.f_2.e())
                        val footerSetHash = androidx.compose.ui.node.f_2.b()
                        if (composerImpl.A() || composerImpl.L() != footerHash) {
                            A.f_2.y(footerHash, composerImpl, footerHash, footerSetHash)
                        }
                        androidx.compose.runtime.c_2.Z(composerImpl, footerMaterialized, androidx.compose.ui.node.f_2.d())
                        // For ASSISTANT cells the footer box is wrapped in t_2(0.5f). The footer
                        // box for the remaining types uses the plain modifier instead.
                        val halfWidth = t_2(0.5f)
                        val footerBoxPolicy = androidx.compose.foundation.layout.q_2.e(boxAlignment, false)
                        val footerBoxHash = androidx.compose.runtime.c_2.G(composerImpl)
                        val footerBoxLocals = composerImpl.x()
                        val footerBoxMaterialized = androidx.compose.ui.a_2.c(composerImpl, halfWidth)
                        val footerBoxFactory = androidx.compose.ui.node.f_2.a()
                        composerImpl.Z()
                        if (composerImpl.A()) {
                            composerImpl.l(footerBoxFactory)
                        } else {
                            composerImpl.i0()
                        }
                        androidx.compose.runtime.c_2.Z(composerImpl, footerBoxPolicy, androidx.compose.ui.node.f_2.c())
                        androidx.compose.runtime.c_2.Z(composerImpl, footerBoxLocals, androidx.compose.ui.node.f_2.e())
                        val footerBoxSetHash = androidx.compose.ui.node.f_2.b()
                        if (composerImpl.A() || composerImpl.L() != footerBoxHash) {
                            A.f_2.y(footerBoxHash, composerImpl, footerBoxHash, footerBoxSetHash)
                        }
                        androidx.compose.runtime.c_2.Z(composerImpl, footerBoxMaterialized, androidx.compose.ui.node.f_2.d())
                        // Exactly one footer variant is chosen, in the priority order kpi, chips,
                        // labels, tags, action. Example: with kpi null and both chips and labels
                        // set, the chips branch runs and shows only one label above the chips.
                        // With kpi also set, only d_2.a with the kpi runs, and labels and chips
                        // are ignored.
                        if (kpi != null) {
                            composerImpl.V(1928959870)
                            com.sap.cloud.mobile.fiori.compose.kpi.ui.d_2.a(kpi, null, null, null, null, composerImpl, 8, 30)
                            composerImpl.s()
                        } else if (chips != null) {
                            composerImpl.V(1928960022)
                            // The chips variant is an End-aligned column that holds an optional
                            // single label, a 4f element and an inner chip column.
                            val chipsColumnPolicy = v_2.a(topArrangement, centerHorizontal, composerImpl, 48)
                            val chipsColumnHash = androidx.compose.runtime.c_2.G(composerImpl)
                            val chipsColumnLocals = composerImpl.x()
                            val chipsColumnModifier = androidx.compose.ui.a_2.c(composerImpl, modifierCompanion)
                            val chipsColumnFactory = androidx.compose.ui.node.f_2.a()
                            composerImpl.Z()
                            if (composerImpl.A()) {
                                composerImpl.l(chipsColumnFactory)
                            } else {
                                composerImpl.i0()
                            }
                            androidx.compose.runtime.c_2.Z(composerImpl, chipsColumnPolicy, androidx.compose.ui.node.f_2.c())
                            androidx.compose.runtime.c_2.Z(composerImpl, chipsColumnLocals, androidx.compose.ui.node.f_2.e())
                            val chipsColumnSetHash = androidx.compose.ui.node.f_2.b()
                            if (composerImpl.A() || composerImpl.L() != chipsColumnHash) {
                                A.f_2.y(chipsColumnHash, composerImpl, chipsColumnHash, chipsColumnSetHash)
                            }
                            androidx.compose.runtime.c_2.Z(composerImpl, chipsColumnModifier, androidx.compose.ui.node.f_2.d())
                            composerImpl.V(-1584047233)
                            // Only the first entry of the first label group is shown above the chips
                            if (footerLabels != null && !footerLabels.isEmpty()) {
                                val orientation = FioriLayoutOrientation.Horizontal
                                // This line requires the first label group to have at least one
                                // entry in b, because index 0 is read without a check; the
                                // emptiness test above covers only the outer list. The entry is
                                // wrapped by Ba.b_2 and passed to f_2.c with a W3.b arrangement
                                // built from the centre arrangement.
                                val firstLabel = listOf(footerLabels[0].b[0])
                                com.sap.cloud.mobile.fiori.compose.labels.ui.f_2.c(Ba.b_2(firstLabel, false, null, 28),
                                    null, null, W3.b(centerArrangement, composerImpl, 383), false, 0, null, composerImpl,
                                    8, 118)
                                // A fixed 4f v0_2.i element separates the label from the chips.
                                // The same position in the labels-with-action variant uses 8f.
                                androidx.compose.foundation.layout.b_2.i(composerImpl, v0_2.i(modifierCompanion, 4f))
                            }
                            composerImpl.s()
                            val chipListPolicy = v_2.a(topArrangement, startHorizontal, composerImpl, 0)
                            val chipListHash = androidx.compose.runtime.c_2.G(composerImpl)
                            val chipListLocals = composerImpl.x()
                            val chipListModifier = androidx.compose.ui.a_2.c(composerImpl, modifierCompanion)
                            val chipListFactory = androidx.compose.ui.node.f_2.a()
                            composerImpl.Z()
                            if (composerImpl.A()) {
                                composerImpl.l(chipListFactory)
                            } else {
                                composerImpl.i0()
                            }
                            androidx.compose.runtime.c_2.Z(composerImpl, chipListPolicy, androidx.compose.ui.node.f_2.c())
                            androidx.compose.runtime.c_2.Z(composerImpl, chipListLocals, androidx.compose.ui.node.f_2.e())
                            val chipListSetHash = androidx.compose.ui.node.f_2.b()
                            if (composerImpl.A() || composerImpl.L() != chipListHash) {
                                A.f_2.y(chipListHash, composerImpl, chipListHash, chipListSetHash)
                            }
                            androidx.compose.runtime.c_2.Z(composerImpl, chipListModifier, androidx.compose.ui.node.f_2.d())
                            // The chips go into their own start-aligned column inside the
                            // End-aligned one, and are passed to h_2.k together with h_2.q() and
                            // colors.
                            h_2.k(chips, h_2.q(), colors, composerImpl, 8)
                            composerImpl.r()
                            composerImpl.r()
                            composerImpl.s()
                        } else if (footerLabels != null) {
                            // Labels win only when kpi and chips are both null. Tags are then
                            // ignored even if non-null, and actionLabel only chooses between the
                            // two label layouts below.
                            composerImpl.V(1928961842)
                            if (actionLabel != null) {
                                composerImpl.V(1928961921)
                                val actionColumnPolicy = v_2.a(topArrangement, centerHorizontal, composerImpl, 48)
                                val actionColumnHash = androidx.compose.runtime.c_2.G(composerImpl)
                                val actionColumnLocals = composerImpl.x()
                                val actionColumnModifier = androidx.compose.ui.a_2.c(composerImpl, modifierCompanion)
                                val actionColumnFactory = androidx.compose.ui.node.f_2.a()
                                composerImpl.Z()
                                if (composerImpl.A()) {
                                    composerImpl.l(actionColumnFactory)
                                } else {
                                    composerImpl.i0()
                                }
                                androidx.compose.runtime.c_2.Z(composerImpl, actionColumnPolicy,
                                    androidx.compose.ui.node.f_2.c())
                                androidx.compose.runtime.c_2.Z(composerImpl, actionColumnLocals,
                                    androidx.compose.ui.node.f_2.e())
                                val actionColumnSetHash = androidx.compose.ui.node.f_2.b()
                                if (composerImpl.A() || composerImpl.L() != actionColumnHash) {
                                    A.f_2.y(actionColumnHash, composerImpl, actionColumnHash, actionColumnSetHash)
                                }
                                androidx.compose.runtime.c_2.Z(composerImpl, actionColumnModifier,
                                    androidx.compose.ui.node.f_2.d())
                                composerImpl.V(-1584045322)
                                // With an action label, the label list may be empty: then neither
                                // a label nor the 8f element appears, and the column holds only
                                // the button. A non-empty list shows only footerLabels[0].b[0],
                                // which needs the same non-empty first group as the chips variant.
                                if (!footerLabels.isEmpty()) {
                                    val orientation = FioriLayoutOrientation.Horizontal
                                    val firstLabel = listOf(footerLabels[0].b[0])
                                    com.sap.cloud.mobile.fiori.compose.labels.ui.f_2.c(Ba.b_2(firstLabel, false, null,
                                        28), null, null, W3.b(centerArrangement, composerImpl, 383), false, 0, null,
                                        composerImpl, 8, 118)
                                    androidx.compose.foundation.layout.b_2.i(composerImpl, v0_2.i(modifierCompanion, 8f))
                                }
                                composerImpl.s()
                                val actionText = actionLabel.a
                                val actionPadding = 12f
                                // The action button shows actionLabel.a through ButtonConfig and
                                // passes actionLabel.d.value as its third argument. It uses s_2.F
                                // with 12f in its third and fourth value slots. The callback
                                // captures the action label, the cell index and the model.
                                s_2.n(null, ButtonConfig(actionText), actionLabel.d.value, null,
                                    null, null, null, null,
                                    s_2.F(0.0f, 0.0f, actionPadding, actionPadding, 0.0f, 0.0f, 0.0f, 0.0f,
                                        composerImpl, 243),
                                    `FioriCellContentKt$FioriObjectCellContent$2$1$1$1$4$1$3$1$2$1`(actionLabel, index,
                                        model),
                                    composerImpl, 0, 249)
                                composerImpl.r()
                                composerImpl.s()
                            } else {
                                composerImpl.V(1928964423)
                                // Without an action label, every label group is listed, stacked
                                // with m_2.g and End-aligned. For example, three groups give three
                                // f_2.c calls in list order, and an empty list gives an empty
                                // column.
                                val labelColumnPolicy = v_2.a(androidx.compose.foundation.layout.m_2.g, centerHorizontal,
                                    composerImpl, 54)
                                val labelColumnHash = androidx.compose.runtime.c_2.G(composerImpl)
                                val labelColumnLocals = composerImpl.x()
                                val labelColumnModifier = androidx.compose.ui.a_2.c(composerImpl, modifierCompanion)
                                val labelColumnFactory = androidx.compose.ui.node.f_2.a()
                                composerImpl.Z()
                                if (composerImpl.A()) {
                                    composerImpl.l(labelColumnFactory)
                                } else {
                                    composerImpl.i0()
                                }
                                androidx.compose.runtime.c_2.Z(composerImpl, labelColumnPolicy,
                                    androidx.compose.ui.node.f_2.c())
                                androidx.compose.runtime.c_2.Z(composerImpl, labelColumnLocals,
                                    androidx.compose.ui.node.f_2.e())
                                val labelColumnSetHash = androidx.compose.ui.node.f_2.b()
                                if (composerImpl.A() || composerImpl.L() != labelColumnHash) {
                                    A.f_2.y(labelColumnHash, composerImpl, labelColumnHash, labelColumnSetHash)
                                }
                                androidx.compose.runtime.c_2.Z(composerImpl, labelColumnModifier,
                                    androidx.compose.ui.node.f_2.d())
                                composerImpl.V(1928964750)
                                for (label in footerLabels) {
                                    com.sap.cloud.mobile.fiori.compose.labels.ui.f_2.c(label, null, null,
                                        W3.b(androidx.compose.foundation.layout.m_2.b, composerImpl, 383), false, 0,
                                        null, composerImpl, 8, 118)
                                }
                                composerImpl.s()
                                composerImpl.r()
                                composerImpl.s()
                            }
                            composerImpl.s()
                        } else if (footerTags != null) {
                            composerImpl.V(1928965541)
                            // Tags reach the ASSISTANT footer only when kpi, chips and labels are
                            // all null. They sit in one row aligned to topAlignment, in list
                            // order.
                            val tagRowPolicy = o0_2.b(startArrangement, topAlignment, composerImpl, 0)
                            val tagRowHash = androidx.compose.runtime.c_2.G(composerImpl)
                            val tagRowLocals = composerImpl.x()
                            val tagRowModifier = androidx.compose.ui.a_2.c(composerImpl, modifierCompanion)
                            val tagRowFactory = androidx.compose.ui.node.f_2.a()
                            composerImpl.Z()
                            if (composerImpl.A()) {
                                composerImpl.l(tagRowFactory)
                            } else {
                                composerImpl.i0()
                            }
                            androidx.compose.runtime.c_2.Z(composerImpl, tagRowPolicy, androidx.compose.ui.node.f_2.c())
                            androidx.compose.runtime.c_2.Z(composerImpl, tagRowLocals, androidx.compose.ui.node.f_2.e())
                            val tagRowSetHash = androidx.compose.ui.node.f_2.b()
                            if (composerImpl.A() || composerImpl.L() != tagRowHash) {
                                A.f_2.y(tagRowHash, composerImpl, tagRowHash, tagRowSetHash)
                            }
                            androidx.compose.runtime.c_2.Z(composerImpl, tagRowModifier, androidx.compose.ui.node.f_2.d())
                            composerImpl.V(1928965611)
                            for (tag in footerTags) {
                                val tagEnabled: Boolean = tag.c.value
                                val tagIcon = tag.a()
                                // Unlike contact tags, the tint here comes from the tag's own
                                // a().e. A null value still falls back to colors.b(composer).
                                val tagIconColor = tag.a().e
                                composerImpl.V(-1584040963)
                                val tagTint = if (tagIconColor == null) colors.b(composerImpl) else tagIconColor.k()
                                composerImpl.s()
                                val tagButtonColors = com.sap.cloud.mobile.fiori.compose.button.ui.x.a(0L, tagTint, 0L,
                                    0L, 0L, 0L, colors.c(composerImpl), 0L, composerImpl, 3837)
                                // Each footer tag button gets a size object from x.e with 40f as
                                // its first value. Its colour object follows the same slot pattern
                                // as the contact buttons.
                                val tagButtonSize = com.sap.cloud.mobile.fiori.compose.button.ui.x.e(40f, 0.0f, 0.0f,
                                    0.0f, 30)
                                s_2.j(tagIcon, null, null,
                                    `FioriCellContentKt$FioriObjectCellContent$2$1$1$1$4$1$3$1$4$1$1`(tag, index, model),
                                    tagEnabled, null, tagButtonColors, tagButtonSize, null, null, composerImpl, 8, 0,
                                    16166)
                            }
                            composerImpl.s()
                            composerImpl.r()
                            composerImpl.s()
                        } else if (actionLabel != null) {
                            // An action label alone becomes a single button. It uses the same text
                            // source, third argument, 12f s_2.F values and (actionLabel, index,
                            // model) callback as the labels-with-action variant.
                            composerImpl.V(1928967327)
                            val actionText = actionLabel.a
                            val actionPadding = 12f
                            s_2.n(null, ButtonConfig(actionText), actionLabel.d.value, null, null,
                                null, null, null,
                                s_2.F(0.0f, 0.0f, actionPadding, actionPadding, 0.0f, 0.0f, 0.0f, 0.0f, composerImpl,
                                    243),
                                `FioriCellContentKt$FioriObjectCellContent$2$1$1$1$4$1$3$1$5`(actionLabel, index, model),
                                composerImpl, 0, 249)
                            composerImpl.s()
                        } else {
                            composerImpl.V(1928968353)
                            composerImpl.s()
                        }
                        composerImpl.r()
                        composerImpl.r()
                    }
                    composerImpl.s()
                } else {
                    composerImpl.V(-552241253)
                    // Every type other than OBJECT, CONTACT and ASSISTANT, CARD included, uses
                    // this footer. It reads labels, tags and the action label but never model.L(),
                    // so chips alone produce no footer for these types.
                    val footerLabels = model.C()
                    val footerTags = model.h()
                    val actionLabel = model.M()
                    // The same gate as the ASSISTANT footer, minus chips. With labels, tags,
                    // action label and kpi all null, the trailing slot stays empty.
                    if (footerLabels != null || footerTags != null || actionLabel != null || kpi != null) {
                        val footerModifier = rowScope.b(modifierCompanion, centerVerticalAlignment)
                        val footerPolicy = o0_2.b(androidx.compose.foundation.layout.m_2.b, centerVerticalAlignment,
                            composerImpl, 54)
                        val footerHash = androidx.compose.runtime.c_2.G(composerImpl)
                        val footerLocals = composerImpl.x()
                        val footerMaterialized = androidx.compose.ui.a_2.c(composerImpl, footerModifier)
                        val footerFactory = androidx.compose.ui.node.f_2.a()
                        composerImpl.Z()
                        if (composerImpl.A()) {
                            composerImpl.l(footerFactory)
                        } else {
                            composerImpl.i0()
                        }
                        androidx.compose.runtime.c_2.Z(composerImpl, footerPolicy, androidx.compose.ui.node.f_2.c())
                        androidx.compose.runtime.c_2.Z(composerImpl, footerLocals, androidx.compose.ui.node.f_2.e())
                        val footerSetHash = androidx.compose.ui.node.f_2.b()
                        if (composerImpl.A() || composerImpl.L() != footerHash) {
                            A.f_2.y(footerHash, composerImpl, footerHash, footerSetHash)
                        }
                        androidx.compose.runtime.c_2.Z(composerImpl, footerMaterialized, androidx.compose.ui.node.f_2.d())
                        val footerBoxPolicy = androidx.compose.foundation.layout.q_2.e(boxAlignment, false)
                        val footerBoxHash = androidx.compose.runtime.c_2.G(composerImpl)
                        val footerBoxLocals = composerImpl.x()
                        // This box takes the plain modifier, with no t_2(0.5f) wrapper as in the
                        // ASSISTANT footer.
                        val footerBoxMaterialized = androidx.compose.ui.a_2.c(composerImpl, modifierCompanion)
                        val footerBoxFactory = androidx.compose.ui.node.f_2.a()
                        composerImpl.Z()
                        if (composerImpl.A()) {
                            composerImpl.l(footerBoxFactory)
                        } else {
                            composerImpl.i0()
                        }
                        androidx.compose.runtime.c_2.Z(composerImpl, footerBoxPolicy, androidx.compose.ui.node.f_2.c())
                        androidx.compose.runtime.c_2.Z(composerImpl, footerBoxLocals, androidx.compose.ui.node.f_2.e())
                        val footerBoxSetHash = androidx.compose.ui.node.f_2.b()
                        if (composerImpl.A() || composerImpl.L() != footerBoxHash) {
                            A.f_2.y(footerBoxHash, composerImpl, footerBoxHash, footerBoxSetHash)
                        }
                        androidx.compose.runtime.c_2.Z(composerImpl, footerBoxMaterialized, androidx.compose.ui.node.f_2.d())
                        // The priority order here is kpi, labels, tags, action. When labels are
                        // set, every group is listed whether or not an action label exists, and
                        // the action label is then not shown.
                        if (kpi != null) {
                            composerImpl.V(1928969521)
                            com.sap.cloud.mobile.fiori.compose.kpi.ui.d_2.a(kpi, null, null, null, null, composerImpl, 8, 30)
                            composerImpl.s()
                        } else if (footerLabels != null) {
                            composerImpl.V(1928969674)
                            val labelColumnPolicy = v_2.a(androidx.compose.foundation.layout.m_2.g, centerHorizontal,
                                composerImpl, 54)
                            val labelColumnHash = androidx.compose.runtime.c_2.G(composerImpl)
                            val labelColumnLocals = composerImpl.x()
                            val labelColumnModifier = androidx.compose.ui.a_2.c(composerImpl, modifierCompanion)
                            val labelColumnFactory = androidx.compose.ui.node.f_2.a()
                            composerImpl.Z()
                            if (composerImpl.A()) {
                                composerImpl.l(labelColumnFactory)
                            } else {
                                composerImpl.i0()
                            }
                            androidx.compose.runtime.c_2.Z(composerImpl, labelColumnPolicy, androidx.compose.ui.node.f_2.c())
                            androidx.compose.runtime.c_2.Z(composerImpl, labelColumnLocals, androidx.compose.ui.node.f_2.e())
                            val labelColumnSetHash = androidx.compose.ui.node.f_2.b()
                            if (composerImpl.A() || composerImpl.L() != labelColumnHash) {
                                A.f_2.y(labelColumnHash, composerImpl, labelColumnHash, labelColumnSetHash)
                            }
                            androidx.compose.runtime.c_2.Z(composerImpl, labelColumnModifier,
                                androidx.compose.ui.node.f_2.d())
                            composerImpl.V(1928969985)
                            // All groups are listed in order. Unlike the ASSISTANT
                            // labels-with-action variant, no group is cut down to its first entry.
                            for (label in footerLabels) {
                                com.sap.cloud.mobile.fiori.compose.labels.ui.f_2.c(label, null, null,
                                    W3.b(androidx.compose.foundation.layout.m_2.b, composerImpl, 383), false, 0, null,
                                    composerImpl, 8, 118)
                            }
                            composerImpl.s()
                            composerImpl.r()
                            composerImpl.s()
                        } else if (footerTags != null) {
                            composerImpl.V(1928970694)
                            // Tags appear only when kpi and labels are both null. They form a
                            // top-aligned row with one button per tag, in list order.
                            val tagRowPolicy = o0_2.b(startArrangement, topAlignment, composerImpl, 0)
                            val tagRowHash = androidx.compose.runtime.c_2.G(composerImpl)
                            val tagRowLocals = composerImpl.x()
                            val tagRowModifier = androidx.compose.ui.a_2.c(composerImpl, modifierCompanion)
                            val tagRowFactory = androidx.compose.ui.node.f_2.a()
                            composerImpl.Z()
                            if (composerImpl.A()) {
                                composerImpl.l(tagRowFactory)
                            } else {
                                composerImpl.i0()
                            }
                            androidx.compose.runtime.c_2.Z(composerImpl, tagRowPolicy, androidx.compose.ui.node.f_2.c())
                            androidx.compose.runtime.c_2.Z(composerImpl, tagRowLocals, androidx.compose.ui.node.f_2.e())
                            val tagRowSetHash = androidx.compose.ui.node.f_2.b()
                            if (composerImpl.A() || composerImpl.L() != tagRowHash) {
                                A.f_2.y(tagRowHash, composerImpl, tagRowHash, tagRowSetHash)
                            }
                            androidx.compose.runtime.c_2.Z(composerImpl, tagRowModifier, androidx.compose.ui.node.f_2.d())
                            composerImpl.V(1928970764)
                            for (tag in footerTags) {
                                val tagEnabled: Boolean = tag.c.value
                                val tagIcon = tag.a()
                                val tagIconColor = tag.a().e
                                composerImpl.V(-1584035810)
                                val tagTint = if (tagIconColor == null) colors.b(composerImpl) else tagIconColor.k()
                                composerImpl.s()
                                val tagButtonColors = com.sap.cloud.mobile.fiori.compose.button.ui.x.a(0L, tagTint, 0L,
                                    0L, 0L, 0L, colors.c(composerImpl), 0L, composerImpl, 3837)
                                // Same 40f size, colour slot pattern and per-tag (tag, index,
                                // model) callback as the ASSISTANT tag row; the tint also comes
                                // from tag.a().e.
                                val tagButtonSize = com.sap.cloud.mobile.fiori.compose.button.ui.x.e(40f, 0.0f, 0.0f,
                                    0.0f, 30)
                                s_2.j(tagIcon, null, null,
                                    `FioriCellContentKt$FioriObjectCellContent$2$1$1$1$4$1$4$1$2$1$1`(tag, index, model),
                                    tagEnabled, null, tagButtonColors, tagButtonSize, null, null, composerImpl, 8, 0,
                                    16166)
                            }
                            composerImpl.s()
                            composerImpl.r()
                            composerImpl.s()
                        } else if (actionLabel != null) {
                            composerImpl.V(1928972480)
                            val actionText = actionLabel.a
                            // Here the action label goes through s_2.k with no s_2.F object and a
                            // different trailing argument, whereas the ASSISTANT footer calls
                            // s_2.n with the 12f values.
                            s_2.k(null, ButtonConfig(actionText), actionLabel.d.value, null, null,
                                null, null, null, null,
                                `FioriCellContentKt$FioriObjectCellContent$2$1$1$1$4$1$4$1$3`(actionLabel, index, model),
                                composerImpl, 0, 505)
                            composerImpl.s()
                        } else {
                            composerImpl.V(1928973194)
                            composerImpl.s()
                        }
                        composerImpl.r()
                        composerImpl.r()
                    }
                    composerImpl.s()
                }
            }
            composerImpl.r()

            // Bottom content
            if (model.d() != null) {
                composerImpl.V(784894908)
                // The bottom slot works like the OBJECT trailing slot. Custom content from
                // model.d() replaces the standard content entirely and is invoked with the
                // composer and 0. The safe call means a null returned on the second read emits
                // nothing.
                val bottomContent = model.d()
                bottomContent?.invoke(composerImpl, 0)
                composerImpl.s()
            } else {
                composerImpl.V(784894977)
                // Standard bottom content for every cell type: h_2.i receives the model,
                // placementMap and hasSubtitle, along with dimensions, colors, styles and state.
                h_2.i(model, placementMap, hasSubtitle, dimensions, colors, styles, state, composerImpl, 2097216)
                composerImpl.s()
            }
            composerImpl.r()
            composerImpl.r()

            // Divider
            if (dimensions.f(composerImpl) && showDivider) {
                // A divider is added only when dimensions.f(composer) is true and showDivider is
                // set; showDivider alone is not enough. Non-CARD cells get a modifier from b_2.E,
                // while CARD cells pass null and 3 as the last argument instead of 2. Both use
                // colors.z.
                if (cellType != CellType.CARD) {
                    composerImpl.V(-1751280650)
                    composerImpl.V(1849438393)
                    composerImpl.p(false)
                    // The value comes from l_2.a().o(), cast to b0_2, with its value read as a
                    // Number and converted to Float. A result that is not a b0_2, or a value that
                    // is not a Number, throws ClassCastException. The Float goes through Y on
                    // whatever composerImpl.k(h0_2.c()) returns, and the result is passed to
                    // b_2.E.
                    androidx.compose.material3.d_2.g(androidx.compose.foundation.layout.b_2.E(modifierCompanion,
                        composerImpl.k(h0_2.c())
                            .Y(((com.sap.cloud.mobile.fiori.compose.objectcell.model.l_2.a().o() as b0_2<*>)
                                .value as Number).toFloat()), 0.0f, 2), 0.0f, colors.z, composerImpl, 0, 2)
                    composerImpl.s()
                } else {
                    composerImpl.V(-1751280301)
                    composerImpl.V(1849438393)
                    composerImpl.p(false)
                    // CARD cells get the divider with no modifier at all, so no inset is computed
                    // and l_2.a().o() is not read.
                    androidx.compose.material3.d_2.g(null, 0.0f, colors.z, composerImpl, 0, 3)
                    composerImpl.s()
                }
            }
        }
    }
}
