/*
 * Implements many orderings in one Comparator, picking the one to use from the int `type` fixed at
 * construction. compare casts both arguments to the class that type expects and compares one or
 * more of its keys, so arguments of any other class throw ClassCastException. Any type value not
 * listed, including negatives, uses the KeyedEntry ordering. Types 7 and 8 also serve inside type
 * 5, which builds its own instances of them to pick the best track in each list.
 */
package app.player.base

import android.util.Size

import app.geometry.Quad
import app.geometry.Vertex
import app.keys.KeyedEntry
import app.media.MediaFormat
import app.media.ranking.WeightedItem
import app.media.selection.PreferredTrack
import app.media.selection.QualityTrack
import app.media.selection.ScoredTrack
import app.media.selection.TrackEntry
import app.media.selection.TrackSelectorCore
import app.ranking.RankedEntry
import app.scoring.ScoredCandidate
import app.timing.OrderedEntry
import app.timing.TimedEntry

import com.google.common.collect.v1_2

import java.util.Collections
import java.util.Comparator

import kotlin.Pair

/**
 * type is read-only, so one instance always applies the same ordering.
 */
class SortKeyComparator(@JvmField val type: Int) : Comparator<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun compare(o1: Any, o2: Any): Int {
        return when (type) {
            0 -> (o1 as SortEntry).key.compareTo((o2 as SortEntry).key)
            // Higher scores sort first, because the second argument's score comes first in the
            // subtraction.
            1 -> (o2 as MediaFormat).score - (o1 as MediaFormat).score
            2 -> {
                val x = o1 as Int
                val y = o2 as Int
                when {
                    // -1 sorts before every other value. Example: [3, -1, 1] sorts to [-1, 1, 3].
                    x == -1 -> if (y == -1) 0 else -1
                    y == -1 -> 1
                    else -> x - y
                }
            }
            3 -> {
                // Lists are ordered by the groupIndex of their first entry; an empty list throws
                // on the index.
                val len1 = ((o1 as List<*>)[0] as TrackEntry).groupIndex
                val len2 = ((o2 as List<*>)[0] as TrackEntry).groupIndex
                Integer.compare(len1, len2)
            }
            4 -> {
                // Each list's maximum by natural order is found first, and only those two are
                // compared; Collections.max throws NoSuchElementException on an empty list.
                val s1 = o1 as List<Comparable<Any>>
                val s2 = o2 as List<Comparable<Any>>
                (Collections.max(s1) as ScoredTrack).compareWith(
                    Collections.max(s2) as ScoredTrack
                )
            }
            5 -> {
                val s1 = o1 as List<Any>
                val s2 = o2 as List<Any>
                // Each list's best track is picked twice, once by type 7 and once by type 8. The
                // chain below receives, in that order, the type 7 comparison result, both list
                // sizes, and the type 8 bests together with the type 8 comparator.
                val truncate = SortKeyComparator(7)
                val t1 = Collections.max(s1, truncate) as QualityTrack
                val t2 = Collections.max(s2, truncate) as QualityTrack
                val truncate2 = QualityTrack.compareTracks(t1, t2)
                val tiebreak = SortKeyComparator(8)
                val markup1 = Collections.max(s1, tiebreak) as QualityTrack
                val markup2 = Collections.max(s2, tiebreak) as QualityTrack
                com.google.common.collect.M_2.g(truncate2)
                    .a(s1.size, s2.size)
                    .c(markup1, markup2, tiebreak)
                    .f()
            }
            6 -> {
                val g1s = o1 as List<*>
                val g2s = o2 as List<*>
                // Only the first entry of each list takes part.
                val m1 = g1s[0] as PreferredTrack
                val m2 = g2s[0] as PreferredTrack
                m1.compareWith(m2)
            }
            7 -> QualityTrack.compareTracks(o1 as QualityTrack, o2 as QualityTrack)
            8 -> {
                val s1 = o1 as QualityTrack
                val s2 = o2 as QualityTrack
                // The value ordering is reversed unless the first track meets both conditions.
                val tailOrder: v1_2 = if (s1.meetsConstraints && s1.meetsCapabilities) TrackSelectorCore.VALUE_ORDERING
                else TrackSelectorCore.VALUE_ORDERING.g()
                // The same tailOrder is used for primaryValue and then for secondaryValue, and it
                // is picked from s1's flags alone.
                com.google.common.collect.O_2.a
                    .c(s1.primaryValue, s2.primaryValue, tailOrder)
                    .c(s1.secondaryValue, s2.secondaryValue, tailOrder)
                    .f()
            }
            9 -> (o1 as WeightedItem).id - (o2 as WeightedItem).id
            10 -> (o1 as WeightedItem).weight.compareTo((o2 as WeightedItem).weight)
            11 -> {
                val a1 = o1 as ByteArray
                val a2 = o2 as ByteArray
                // Shorter arrays sort first; arrays of equal length compare byte by byte as signed
                // values. Example: [1] against [0xFF] gives 1 - (-1) = 2, so the 0xFF array sorts
                // first.
                if (a1.size != a2.size) {
                    a1.size - a2.size
                } else {
                    for (i in a1.indices) {
                        val x = a1[i]
                        val y = a2[i]
                        if (x != y) {
                            return x - y
                        }
                    }
                    0
                }
            }
            12 -> (o1 as Vertex).y.compareTo((o2 as Vertex).y)
            13 -> {
                val b1 = o1 as Quad
                val b2 = o2 as Quad
                // corners must hold at least four entries; only the one at index 3 is compared, by
                // x here and by y in type 15.
                val stat1 = b1.corners[3]
                val stat2 = b2.corners[3]
                stat1.x.compareTo(stat2.x)
            }
            14 -> (o1 as Vertex).x.compareTo((o2 as Vertex).x)
            15 -> {
                val b1 = o1 as Quad
                val b2 = o2 as Quad
                val stat1 = b1.corners[3]
                val stat2 = b2.corners[3]
                stat1.y.compareTo(stat2.y)
            }
            16 -> {
                val c1 = o1 as Size
                val c2 = o2 as Size
                // Areas are multiplied as Long so large sizes do not overflow Int, and signum
                // limits the result to -1, 0 or 1. Example: 1920x1080 (2_073_600) against 1280x720
                // (921_600) gives 1.
                val area1 = c1.width.toLong() * c1.height
                val area2 = c2.width.toLong() * c2.height
                java.lang.Long.signum(area1 - area2)
            }
            17 -> {
                val r1 = o1 as androidx.compose.runtime.J_2
                val r2 = o2 as androidx.compose.runtime.J_2
                r1.b.compareTo(r2.b)
            }
            18 -> {
                val n1 = o1 as androidx.compose.ui.node.A_2
                val n2 = o2 as androidx.compose.ui.node.A_2
                val pw1 = n1.A.r.z
                val pw2 = n2.A.r.z
                // Ties on the first value fall back to comparing t().
                if (pw1 == pw2) {
                    n1.t().compareTo(n2.t())
                } else {
                    pw1.compareTo(pw2)
                }
            }
            19 -> {
                val res1 = o1 as RankedEntry
                val res2 = o2 as RankedEntry
                // Higher rank sorts first.
                res2.rank.compareTo(res1.rank)
            }
            20 -> {
                // Each pair is keyed by second minus first. Example: (2, 7) has 5 and (4, 6) has
                // 2, so the result is 3 and (2, 7) sorts after.
                val pair1 = o1 as Pair<*, *>
                val pair2 = o2 as Pair<*, *>
                (pair1.second as Number).toInt() - (pair1.first as Number).toInt() -
                    ((pair2.second as Number).toInt() - (pair2.first as Number).toInt())
            }
            21 -> {
                val q1 = o1 as OrderedEntry
                val q2 = o2 as OrderedEntry
                q1.item.order.compareTo(q2.item.order)
            }
            22 -> {
                val q1 = o1 as TimedEntry
                val q2 = o2 as TimedEntry
                q1.time.compareTo(q2.time)
            }
            23 -> {
                // Higher secondScore sorts first; ties are broken by firstKey and then secondKey,
                // both ascending.
                val g1 = o1 as ScoredCandidate
                val g2 = o2 as ScoredCandidate
                g2.secondScore.compareTo(g1.secondScore)
                    .takeIf { it != 0 }
                    ?: g1.firstKey.compareTo(g2.firstKey).takeIf { it != 0 }
                    ?: g1.secondKey.compareTo(g2.secondKey)
            }
            24 -> {
                // Unlike type 23, every key here is descending: firstScore, then firstKey, then
                // secondKey.
                val g1 = o1 as ScoredCandidate
                val g2 = o2 as ScoredCandidate
                g2.firstScore.compareTo(g1.firstScore)
                    .takeIf { it != 0 }
                    ?: g2.firstKey.compareTo(g1.firstKey).takeIf { it != 0 }
                    ?: g2.secondKey.compareTo(g1.secondKey)
            }
            else -> {
                // Lower priority sorts first, with key breaking ties.
                val ts1 = o1 as KeyedEntry
                val ts2 = o2 as KeyedEntry
                ts1.priority.compareTo(ts2.priority).takeIf { it != 0 }
                    ?: ts1.key.compareTo(ts2.key)
            }
        }
    }
}
