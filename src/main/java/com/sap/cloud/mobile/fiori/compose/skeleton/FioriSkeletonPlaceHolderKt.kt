/*
 * Builds Compose skeleton layouts: fixed arrangements of gray bars, blocks, circles and
 * placeholder images that stand in for a table row, a form field, KPI tiles, cards, a list cell
 * and a header while content loads. Text bars, blocks and circles receive their modifier through
 * grayedTextAnimated, and images through grayedImageAnimated, so the grayed, animated look is
 * decided there and not here. Sizes come from the top-level Dp and TextUnit constants, several of
 * which alias one another, so one edit can move many layouts. PlacePlaceHolder reads
 * LocalSkeletonLoading to choose between a placeholder and the real content, and
 * ObjectCardPlaceHolder composes ObjectCellPlaceHolder above its own rows.
 */
package com.sap.cloud.mobile.fiori.compose.skeleton

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sap.cloud.mobile.fiori.compose.R

import com.sap.cloud.mobile.fiori.compose.common.isTablet

/**
 * Base of an alias chain: MediumSpacing and StartInset both resolve to this 48dp. Changing it
 * resizes the mobile card media slot and the top bar height of KpiNumericPlaceHolderLarge
 * together.
 */
val LargeSpacing: Dp = 48.dp
val MediumSpacing: Dp = LargeSpacing
/**
 * 40dp. CardSpacing equals it, so the image slots in DataTablePlaceHolder, ObjectCellPlaceHolder
 * and ObjectHeaderPlaceHolder stay square at 40 by 40.
 */
val SectionSpacing: Dp = 40.dp
val CardSpacing: Dp = SectionSpacing
/**
 * Width of each of the three chips in ObjectHeaderPlaceHolder; TextSpacing gives their 24dp
 * height.
 */
val ProgressSize: Dp = 51.dp
val TextSpacing: Dp = 24.dp
/**
 * 16dp, used as the gap after image slots, between paired bars, and as the mobile card padding.
 */
val ContentSpacing: Dp = 16.dp
val SmallSpacing: Dp = 8.dp
val TinySpacing: Dp = 4.dp
/**
 * 20dp gap between the rows of DataTablePlaceHolder. MediumGap, SubtitleSpacing and EndInset all
 * alias it, so it also sets bar heights in the header and KPI placeholders.
 */
val ExtraSpacing: Dp = 20.dp
/**
 * Used as lineHeight, not as a font size, for the mobile card title and subtitle bars, so it sets
 * the line height of those bars.
 */
val HeaderFontSize: TextUnit = 20.sp
val MediumGap: Dp = ExtraSpacing
/**
 * Side of the square icon box at the top left of ObjectHeaderPlaceHolder.
 */
val IconSpacing: Dp = 18.dp
/**
 * Side of the trailing square box in ObjectHeaderPlaceHolder.
 */
val TitleSpacing: Dp = TextSpacing
val SubtitleSpacing: Dp = MediumGap
/**
 * 16dp. It is the bottom bar height of KpiNumericPlaceHolderSmall and, through SmallRadius, the
 * corner radius of the 24dp-tall header chips.
 */
val LineSpacing: Dp = ContentSpacing
/**
 * Width of both bars in KpiNumericPlaceHolderSmall.
 */
val TopOffset: Dp = 68.dp
val StartInset: Dp = MediumSpacing
val EndInset: Dp = SubtitleSpacing
/**
 * Width of both bars in KpiNumericPlaceHolderLarge.
 */
val BottomOffset: Dp = 112.dp
/**
 * Circle diameter and label width in KpiProgressPlaceHolderSmall.
 */
val MinHeight: Dp = 100.dp
/**
 * Circle diameter and label width in KpiProgressPlaceHolderLarge.
 */
val LargeCardHeight: Dp = 145.dp
/**
 * Each radius follows its alias, so changing a spacing also changes a radius. CornerRadius (4dp
 * via TinySpacing) rounds text bars and blocks. InnerRadius (8dp via SmallSpacing) rounds image
 * slots. SmallRadius (16dp via LineSpacing) rounds the header chips.
 */
val CornerRadius: Dp = TinySpacing
val InnerRadius: Dp = SmallSpacing
val SmallRadius: Dp = LineSpacing
/**
 * These are empty composable lambdas. Passed to PlacePlaceHolder as placeholder or secondContent,
 * any of them emits nothing on that side.
 */
val PlaceholderSlotOne: @Composable () -> Unit = {}
val PlaceholderSlotTwo: @Composable () -> Unit = {}
val PlaceholderSlotThree: @Composable () -> Unit = {}
val PlaceholderSlotFour: @Composable () -> Unit = {}
val PlaceholderSlotFive: @Composable () -> Unit = {}
val PlaceholderSlotSix: @Composable () -> Unit = {}
val PlaceholderSlotSeven: @Composable () -> Unit = {}

/**
 * Table-style skeleton. A header row holds a 40dp image, two stacked title bars and a short
 * trailing bar. Below it come three rows that each split into an 80/20 pair of bars, then a row
 * whose 20% part is an empty spacer, and finally, after an 8dp gap, a bar one fifth of the row
 * wide.
 */
@Composable
fun DataTablePlaceHolder() {
    Box(modifier = Modifier.padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 5.dp)) {
        Column {
            Row {
                // This Box clips to InnerRadius, so the image corners are rounded even though the
                // image's own modifier chain has no clip.
                Box(
                    modifier = Modifier.height(SectionSpacing).width(CardSpacing)
                        .clip(RoundedCornerShape(InnerRadius))
                ) {
                    Image(
                        painter = painterResource(R.drawable.skeleton_placeholder_image),
                        contentDescription = "",
                        modifier = grayedImageAnimated(
                            Modifier.width(CardSpacing).height(SectionSpacing).align(Alignment.Center),
                            R.drawable.skeleton_placeholder_image
                        ),
                        contentScale = ContentScale.Fit
                    )
                }
                // This is the only weighted child in the Row. It therefore takes all the width
                // left after the 40dp image box, the 16dp spacer and the "Right1" column, whatever
                // the 0.9 value, and both title bars fill that width.
                Column(modifier = Modifier.weight(0.9f, true)) {
                    Text(
                        text = "Title1",
                        modifier = grayedTextAnimated(
                            Modifier.fillMaxWidth(1.0f).clip(RoundedCornerShape(CornerRadius))
                                .background(Color.LightGray, RoundedCornerShape(CornerRadius))
                        )
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = "Title2",
                        modifier = grayedTextAnimated(
                            Modifier.fillMaxWidth(1.0f).clip(RoundedCornerShape(CornerRadius))
                                .background(Color.LightGray, RoundedCornerShape(CornerRadius))
                        )
                    )
                }
                Spacer(modifier = Modifier.width(ContentSpacing))
                Column {
                    // With no size modifier, this bar's width and height come from measuring the
                    // string "Right1", so changing the text changes the bar.
                    Text(
                        text = "Right1",
                        modifier = grayedTextAnimated(Modifier)
                    )
                }
            }
            Spacer(modifier = Modifier.height(ExtraSpacing))
            // Weight is parent data read by the Row, so putting it last here or first in the later
            // rows gives the same layout. After the 16dp spacer the rest splits 80/20. With 336dp
            // of row width, 320dp remains and the bars get 256dp and 64dp.
            Row {
                Text(
                    text = "Left",
                    modifier = grayedTextAnimated(
                        Modifier.clip(RoundedCornerShape(CornerRadius))
                            .background(Color.LightGray, RoundedCornerShape(CornerRadius))
                            .weight(0.8f, true)
                    )
                )
                Spacer(modifier = Modifier.width(ContentSpacing))
                Text(
                    text = "Right",
                    modifier = grayedTextAnimated(
                        Modifier.clip(RoundedCornerShape(CornerRadius))
                            .background(Color.LightGray, RoundedCornerShape(CornerRadius))
                            .weight(0.2f, true)
                    )
                )
            }
            Spacer(modifier = Modifier.height(ExtraSpacing))
            Row {
                Text(
                    text = "Left",
                    modifier = grayedTextAnimated(
                        Modifier.weight(0.8f, true).clip(RoundedCornerShape(CornerRadius))
                            .background(Color.LightGray, RoundedCornerShape(CornerRadius))
                    )
                )
                Spacer(modifier = Modifier.width(ContentSpacing))
                Text(
                    text = "Right",
                    modifier = grayedTextAnimated(
                        Modifier.weight(0.2f, true).clip(RoundedCornerShape(CornerRadius))
                            .background(Color.LightGray, RoundedCornerShape(CornerRadius))
                    )
                )
            }
            Spacer(modifier = Modifier.height(ExtraSpacing))
            Row {
                Text(
                    text = "Left",
                    modifier = grayedTextAnimated(
                        Modifier.weight(0.8f, true).clip(RoundedCornerShape(CornerRadius))
                            .background(Color.LightGray, RoundedCornerShape(CornerRadius))
                    )
                )
                Spacer(modifier = Modifier.width(ContentSpacing))
                Text(
                    text = "Right",
                    modifier = grayedTextAnimated(
                        Modifier.weight(0.2f, true).clip(RoundedCornerShape(CornerRadius))
                            .background(Color.LightGray, RoundedCornerShape(CornerRadius))
                    )
                )
            }
            Spacer(modifier = Modifier.height(ExtraSpacing))
            Row {
                Text(
                    text = "Left",
                    modifier = grayedTextAnimated(
                        Modifier.weight(0.8f, true).clip(RoundedCornerShape(CornerRadius))
                            .background(Color.LightGray, RoundedCornerShape(CornerRadius))
                    )
                )
                Spacer(modifier = Modifier.width(ContentSpacing))
                // Keeps the empty 20% share so the left bar lines up with the 80% bars above
                // instead of taking the whole row.
                Spacer(modifier = Modifier.weight(0.2f, true))
            }
            Spacer(modifier = Modifier.height(SmallSpacing))
            Row {
                Text(
                    text = "Left",
                    modifier = grayedTextAnimated(
                        Modifier.weight(0.2f, true).clip(RoundedCornerShape(CornerRadius))
                            .background(Color.LightGray, RoundedCornerShape(CornerRadius))
                    )
                )
                // As the 0.8 share, this spacer leaves the bar with a fifth of the row width.
                Spacer(modifier = Modifier.weight(0.8f, true))
            }
        }
    }
}

/**
 * Form-field skeleton: a full-width title bar, a 10dp gap, then a TextField grayed to fill the
 * width and as much height as its Column's constraints allow.
 */
@Composable
fun GenericPlaceHolder() {
    Box(modifier = Modifier.padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 2.dp)) {
        Column {
            Row {
                Text(
                    text = "Title",
                    modifier = grayedTextAnimated(
                        Modifier.clip(RoundedCornerShape(CornerRadius))
                            .background(Color.LightGray, RoundedCornerShape(CornerRadius))
                            .fillMaxWidth(1.0f)
                    )
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            Row {
                // onValueChange ignores input, so the field keeps showing the fixed string
                // "MultiLine".
                TextField(
                    value = "MultiLine",
                    onValueChange = {},
                    modifier = grayedTextAnimated(
                        Modifier.clip(RoundedCornerShape(CornerRadius))
                            .background(Color.LightGray, RoundedCornerShape(CornerRadius))
                            .fillMaxHeight(1.0f)
                            .fillMaxWidth(1.0f)
                    )
                )
            }
        }
    }
}

/**
 * Numeric tile skeleton of two stacked 112dp-wide bars, 48dp and then 20dp tall, each followed by
 * a 4dp spacer. Sizes are set by modifiers rather than measured from the text.
 */
@Composable
fun KpiNumericPlaceHolderLarge() {
    Column {
        Text(
            text = "Top",
            modifier = grayedTextAnimated(
                Modifier.clip(RoundedCornerShape(CornerRadius)).width(BottomOffset).height(StartInset)
            )
        )
        Spacer(modifier = Modifier.height(TinySpacing))
        Text(
            text = "Bottom",
            modifier = grayedTextAnimated(
                Modifier.clip(RoundedCornerShape(CornerRadius)).width(BottomOffset).height(EndInset)
            )
        )
        Spacer(modifier = Modifier.height(TinySpacing))
    }
}

/**
 * Smaller numeric tile with 68dp-wide bars that are 20dp and 16dp tall.
 */
@Composable
fun KpiNumericPlaceHolderSmall() {
    Column {
        Text(
            text = "Top",
            modifier = grayedTextAnimated(
                Modifier.clip(RoundedCornerShape(CornerRadius)).width(TopOffset).height(SubtitleSpacing)
            )
        )
        Spacer(modifier = Modifier.height(TinySpacing))
        Text(
            text = "Bottom",
            modifier = grayedTextAnimated(
                Modifier.clip(RoundedCornerShape(CornerRadius)).width(TopOffset).height(LineSpacing)
            )
        )
        Spacer(modifier = Modifier.height(TinySpacing))
    }
}

/**
 * Progress tile skeleton: a 145dp circle above a 145dp-wide, 20dp-tall label bar, with an 8dp gap
 * between them.
 */
@Composable
fun KpiProgressPlaceHolderLarge() {
    Column {
        // A Box with no content still takes the given 145 by 145dp size, and clipping it to
        // CircleShape makes the grayed area a circle of that diameter.
        Box(
            modifier = grayedTextAnimated(
                Modifier.clip(CircleShape).width(LargeCardHeight).height(LargeCardHeight)
            )
        )
        Spacer(modifier = Modifier.height(SmallSpacing))
        Text(
            text = "Bottom",
            modifier = grayedTextAnimated(
                Modifier.clip(RoundedCornerShape(CornerRadius)).width(LargeCardHeight).height(EndInset)
            )
        )
        Spacer(modifier = Modifier.height(TinySpacing))
    }
}

/**
 * Same structure as the large progress tile, with a 100dp circle and label width.
 */
@Composable
fun KpiProgressPlaceHolderSmall() {
    Column {
        Box(
            modifier = grayedTextAnimated(
                Modifier.clip(CircleShape).width(MinHeight).height(MinHeight)
            )
        )
        Spacer(modifier = Modifier.height(SmallSpacing))
        Text(
            text = "Bottom",
            modifier = grayedTextAnimated(
                Modifier.clip(RoundedCornerShape(CornerRadius)).width(MinHeight).height(EndInset)
            )
        )
        Spacer(modifier = Modifier.height(TinySpacing))
    }
}

/**
 * Card skeleton whose depth depends on size. Small shows only the header row: a 48dp media image,
 * a title bar and a subtitle bar. Medium adds a 16dp gap and a 188dp block. Large adds a 16dp gap,
 * a header line, a 4dp gap, a 48dp block, another 16dp gap and a 316dp block.
 */
@Composable
fun MobileCardPlaceHolder(size: MobileCardPlaceHolderSize) {
    Box(modifier = Modifier.padding(ContentSpacing)) {
        Column {
            Row {
                Box(modifier = Modifier.height(LargeSpacing).width(MediumSpacing)) {
                    // Unlike the table and cell placeholders, the wrapping Box has no clip here;
                    // the rounded corners come from the clip inside the image's own modifier.
                    Image(
                        painter = painterResource(R.drawable.skeleton_placeholder_media),
                        contentDescription = "",
                        modifier = grayedImageAnimated(
                            Modifier.width(MediumSpacing).height(LargeSpacing)
                                .clip(RoundedCornerShape(InnerRadius))
                                .align(Alignment.Center),
                            R.drawable.skeleton_placeholder_media
                        ),
                        contentScale = ContentScale.Fit
                    )
                }
                Spacer(modifier = Modifier.width(ContentSpacing))
                Column {
                    Row {
                        Text(
                            text = "Title",
                            modifier = grayedTextAnimated(
                                Modifier.fillMaxWidth(1.0f).clip(RoundedCornerShape(CornerRadius))
                                    .background(Color.LightGray, RoundedCornerShape(CornerRadius))
                            ),
                            lineHeight = HeaderFontSize
                        )
                    }
                    Spacer(modifier = Modifier.height(SmallSpacing))
                    Row {
                        Text(
                            text = "Subtitle",
                            modifier = grayedTextAnimated(
                                Modifier.clip(RoundedCornerShape(CornerRadius))
                                    .background(Color.LightGray, RoundedCornerShape(CornerRadius))
                                    .weight(0.7f, true)
                            ),
                            lineHeight = HeaderFontSize
                        )
                        // The subtitle and this spacer share the row 0.7 to 0.3, so the subtitle
                        // bar takes 70% of the width beside the media image.
                        Spacer(modifier = Modifier.weight(0.3f, true))
                    }
                }
            }
            // For Small, everything below the header row is skipped.
            if (size != MobileCardPlaceHolderSize.Small) {
                Spacer(modifier = Modifier.height(16.dp))
                // Only Large gets these rows; Medium goes straight to the final block.
                if (size == MobileCardPlaceHolderSize.Large) {
                    Row {
                        Text(
                            text = "Extended Header Line 1",
                            modifier = grayedTextAnimated(
                                Modifier.fillMaxWidth(1.0f).clip(RoundedCornerShape(CornerRadius))
                                    .background(Color.LightGray, RoundedCornerShape(CornerRadius))
                            ),
                            lineHeight = 20.sp
                        )
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    Row {
                        Box(
                            modifier = grayedTextAnimated(
                                Modifier.fillMaxWidth(1.0f).height(48.dp)
                                    .clip(RoundedCornerShape(CornerRadius))
                                    .background(Color.LightGray, RoundedCornerShape(CornerRadius))
                            )
                        )
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                }
                Box(
                    modifier = grayedTextAnimated(
                        Modifier.fillMaxWidth(1.0f)
                            .height(if (size == MobileCardPlaceHolderSize.Medium) 188.dp else 316.dp)
                            .clip(RoundedCornerShape(CornerRadius))
                            .background(Color.LightGray, RoundedCornerShape(CornerRadius))
                    )
                )
            }
        }
    }
}

/**
 * Stacks ObjectCellPlaceHolder above two bottom text bars and a row of two buttons.
 */
@Composable
fun ObjectCardPlaceHolder() {
    Column {
        ObjectCellPlaceHolder()
        // Unlike the cell's 10dp sides, this padding has only 2dp at the end and 20dp at the
        // bottom.
        Box(modifier = Modifier.padding(start = 10.dp, top = 0.dp, end = 2.dp, bottom = 20.dp)) {
            Column {
                Row {
                    Text(
                        text = "BottomText1",
                        modifier = grayedTextAnimated(
                            Modifier.clip(RoundedCornerShape(CornerRadius))
                                .background(Color.LightGray, RoundedCornerShape(CornerRadius))
                                .weight(0.9f, true)
                        )
                    )
                    // The weights total 0.97, so the bar gets 0.9/0.97, about 92.8% of the row,
                    // and this spacer gets the rest.
                    Spacer(modifier = Modifier.weight(0.07f, true))
                }
                Spacer(modifier = Modifier.height(8.dp))
                Row {
                    Text(
                        text = "BottomText2",
                        modifier = grayedTextAnimated(
                            Modifier.clip(RoundedCornerShape(CornerRadius))
                                .background(Color.LightGray, RoundedCornerShape(CornerRadius))
                                .weight(0.9f, true)
                        )
                    )
                    Spacer(modifier = Modifier.weight(0.07f, true))
                }
                // The 0.4 spacer is the only weighted child, so it takes all the width the two
                // empty buttons leave and pushes them to the end of the row. No spacer precedes
                // this row, so it sits directly under the second bar.
                Row {
                    Spacer(modifier = Modifier.weight(0.4f, true))
                    Button(onClick = {}) {}
                    Button(onClick = {}) {}
                }
            }
        }
    }
}

/**
 * List-cell skeleton. A 40dp square image sits beside a column holding a half-width title bar with
 * a 60dp bar pushed to the end, then two quarter-width sub bars 8dp apart.
 */
@Composable
fun ObjectCellPlaceHolder() {
    Box(modifier = Modifier.padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 2.dp)) {
        Row {
            Box(
                modifier = Modifier.height(SectionSpacing).width(CardSpacing)
                    .clip(RoundedCornerShape(InnerRadius))
            ) {
                Image(
                    painter = painterResource(R.drawable.skeleton_placeholder_image),
                    contentDescription = "",
                    modifier = grayedImageAnimated(
                        Modifier.width(CardSpacing).height(SectionSpacing).align(Alignment.Center)
                            .clip(RoundedCornerShape(InnerRadius))
                            .background(Color.LightGray, RoundedCornerShape(InnerRadius)),
                        R.drawable.skeleton_placeholder_image
                    ),
                    contentScale = ContentScale.Fit
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            Column {
                Row {
                    Text(
                        text = "Text1",
                        modifier = grayedTextAnimated(
                            Modifier.clip(RoundedCornerShape(CornerRadius))
                                .background(Color.LightGray, RoundedCornerShape(CornerRadius))
                                .fillMaxWidth(0.5f)
                        )
                    )
                    // This 1.0 spacer absorbs the width left after the half-width Text1, the 60dp
                    // Text2 and the trailing 16dp spacer, which pins Text2 16dp from the row's
                    // end.
                    Spacer(modifier = Modifier.weight(1.0f, true))
                    Text(
                        text = "Text2",
                        modifier = grayedTextAnimated(
                            Modifier.clip(RoundedCornerShape(CornerRadius))
                                .background(Color.LightGray, RoundedCornerShape(CornerRadius))
                                .width(60.dp)
                        )
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                }
                Spacer(modifier = Modifier.height(8.dp))
                Row {
                    Text(
                        text = "SubText1",
                        modifier = grayedTextAnimated(
                            Modifier.clip(RoundedCornerShape(CornerRadius))
                                .background(Color.LightGray, RoundedCornerShape(CornerRadius))
                                .fillMaxWidth(0.25f)
                        )
                    )
                    // As the only weighted child, this spacer takes the rest of the row whatever
                    // its 0.5 value. The 0.25 fill fraction alone sets the bar's width.
                    Spacer(modifier = Modifier.weight(0.5f, true))
                }
                Spacer(modifier = Modifier.height(8.dp))
                Row {
                    Text(
                        text = "SubText2",
                        modifier = grayedTextAnimated(
                            Modifier.clip(RoundedCornerShape(CornerRadius))
                                .background(Color.LightGray, RoundedCornerShape(CornerRadius))
                                .fillMaxWidth(0.25f)
                        )
                    )
                    Spacer(modifier = Modifier.weight(0.5f, true))
                }
            }
        }
    }
}

/**
 * Header skeleton. An 18dp icon box and a 306dp top bar come first. After a 32dp gap, a row holds
 * a 40dp image, a column of bars and three chips, a 72dp gap and a 24dp trailing box.
 */
@Composable
fun ObjectHeaderPlaceHolder() {
    Box(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp)) {
        Column {
            Row {
                Box(modifier = grayedTextAnimated(Modifier.height(IconSpacing).width(IconSpacing)))
                Spacer(modifier = Modifier.width(ContentSpacing))
                Text(
                    text = "Top Text Placeholder",
                    modifier = grayedTextAnimated(
                        Modifier.width(306.dp).height(MediumGap).clip(RoundedCornerShape(CornerRadius))
                    )
                )
            }
            Spacer(modifier = Modifier.height(32.dp))
            Row {
                Box(
                    modifier = Modifier.height(SectionSpacing).width(CardSpacing)
                        .clip(RoundedCornerShape(InnerRadius))
                ) {
                    Image(
                        painter = painterResource(R.drawable.skeleton_placeholder_image),
                        contentDescription = "",
                        modifier = grayedImageAnimated(
                            Modifier.width(CardSpacing).height(SectionSpacing).align(Alignment.Center)
                                .clip(RoundedCornerShape(InnerRadius))
                                .background(Color.LightGray, RoundedCornerShape(InnerRadius)),
                            R.drawable.skeleton_placeholder_image
                        ),
                        contentScale = ContentScale.Fit
                    )
                }
                Spacer(modifier = Modifier.width(16.dp))
                Column {
                    Text(
                        text = "Place Holder G",
                        modifier = grayedTextAnimated(
                            Modifier.width(if (isTablet()) 656.dp else 215.dp).height(20.dp)
                                .clip(RoundedCornerShape(CornerRadius))
                        )
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = "G",
                        modifier = grayedTextAnimated(
                            Modifier.width(180.dp).height(MediumGap).clip(RoundedCornerShape(CornerRadius))
                        )
                    )
                    // These two spacers add up to 12dp before the chip row.
                    Spacer(modifier = Modifier.height(TinySpacing))
                    Spacer(modifier = Modifier.height(SmallSpacing))
                    // Three 51 by 24dp chips with 8dp gaps between them, 169dp wide in all (3 × 51
                    // + 2 × 8).
                    Row {
                        Text(
                            text = "AAA",
                            modifier = grayedTextAnimated(
                                Modifier.width(ProgressSize).height(TextSpacing)
                                    .clip(RoundedCornerShape(SmallRadius))
                            )
                        )
                        Spacer(modifier = Modifier.width(SmallSpacing))
                        Text(
                            text = "BBB",
                            modifier = grayedTextAnimated(
                                Modifier.width(ProgressSize).height(TextSpacing)
                                    .clip(RoundedCornerShape(SmallRadius))
                            )
                        )
                        Spacer(modifier = Modifier.width(SmallSpacing))
                        Text(
                            text = "CCC",
                            modifier = grayedTextAnimated(
                                Modifier.width(ProgressSize).height(TextSpacing)
                                    .clip(RoundedCornerShape(SmallRadius))
                            )
                        )
                    }
                    Spacer(modifier = Modifier.height(SmallSpacing))
                    Text(
                        text = "D1",
                        modifier = grayedTextAnimated(
                            Modifier.width(180.dp).height(12.dp).clip(RoundedCornerShape(CornerRadius))
                        )
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = "D2",
                        modifier = grayedTextAnimated(
                            Modifier.width(180.dp).height(12.dp).clip(RoundedCornerShape(CornerRadius))
                        )
                    )
                    Spacer(modifier = Modifier.height(TinySpacing))
                }
                // The column is as wide as its widest child, the 656dp or 215dp title bar. On a
                // non-tablet, the trailing square therefore starts 40 + 16 + 215 + 72 = 343dp from
                // the row start.
                Spacer(modifier = Modifier.width(72.dp))
                Box(modifier = grayedTextAnimated(Modifier.height(TitleSpacing).width(TitleSpacing)))
            }
        }
    }
}

/** Shows [placeholder] while skeleton loading is active, otherwise [secondContent]. */
@Composable
fun PlacePlaceHolder(placeholder: @Composable () -> Unit, secondContent: (@Composable () -> Unit)?) {
    // Reading current resolves the value from the nearest LocalSkeletonLoading provider above this
    // call in the composition, and isLoading() then picks which lambda runs.
    val grayed = LocalSkeletonLoading.current.isLoading()
    if (grayed) {
        placeholder()
    } else {
        // When loading is off and secondContent is null, nothing is emitted.
        secondContent?.invoke()
    }
}
