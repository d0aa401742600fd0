/*
 * Checks YoutubeUrlSupport's two checks. validateUrl refuses shorts and live links from the text
 * alone. validateMetadata decides live, private and unlisted from the video's fetched facts. Null
 * from either means the video is supported.
 */
package com.example.transcribe_text.utils.youtube

import org.junit.Assert.assertEquals
import org.junit.Test

class YoutubeUrlSupportTest {

    @Test
    fun shortsAndLiveLinksAreRefusedBeforeAnyFetchAndOtherVideoLinksPass() {
        val cases = mapOf(
            "https://www.youtube.com/shorts/Sh0rtsVid00" to UnsupportedYoutubeContent.SHORTS,
            " https://m.YouTube.com/shorts/Sh0rtsVid00?feature=share " to UnsupportedYoutubeContent.SHORTS,
            "https://www.youtube.com/live/L1veStream0" to UnsupportedYoutubeContent.LIVE,
            "https://www.youtube.com/watch?v=L1veStream0&live=1" to UnsupportedYoutubeContent.LIVE,
            "https://www.youtube.com/watch?v=Xy7kP2mQa9L#live=1" to null,
            "https://www.youtube.com/watch?v=Xy7kP2mQa9L&t=42" to null,
            "https://youtu.be/Xy7kP2mQa9L" to null,
        )
        // The link is the assertion message, so a failure names its case.
        cases.forEach { (link, kind) -> assertEquals(link, kind, YoutubeUrlSupport.validateUrl(link)) }
    }

    @Test
    fun whatTheVideosFactsSayDecidesTheKindsALinkCantTell() {
        // Only the live status and the availability vary; the other facts are fixed.
        fun facts(live: String?, availability: String?) = YoutubeVideoMetadata("Xy7kP2mQa9L", "Sync", 300, live, availability)

        assertEquals(UnsupportedYoutubeContent.LIVE, YoutubeUrlSupport.validateMetadata(facts("is_upcoming", "public")))
        // The live status matches regardless of case, and live takes precedence over private.
        assertEquals(UnsupportedYoutubeContent.LIVE, YoutubeUrlSupport.validateMetadata(facts("IS_LIVE", "private")))
        // was_live does not count as live, so availability decides. not_live and all-null facts
        // pass.
        assertEquals(UnsupportedYoutubeContent.PRIVATE, YoutubeUrlSupport.validateMetadata(facts("was_live", "private")))
        assertEquals(UnsupportedYoutubeContent.UNLISTED, YoutubeUrlSupport.validateMetadata(facts(null, "unlisted")))
        assertEquals(null, YoutubeUrlSupport.validateMetadata(facts("not_live", "public")))
        assertEquals(null, YoutubeUrlSupport.validateMetadata(facts(null, null)))
    }
}
