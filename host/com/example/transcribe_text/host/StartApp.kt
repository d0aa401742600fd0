package com.example.transcribe_text.host

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubserver.SpeechLikeAudio

/**
 * The start command: runs the app in Robolectric from its launcher, then the user's steps (system
 * property "steps", separated by ";"): `tap:<text or id>`, `type:<id>=<text>`, `back`, `allow` (the permission
 * asked for), `wait:<ms>`. The device is online and its microphone hears two people talking.
 * After the start and after every step it prints what the screen shows and saves its picture in
 * target/start.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun run() {
        Stub.server
        Network.online()
        Microphone.speak(SpeechLikeAudio.pcm16(SpeechLikeAudio.conversation(listOf(40, 35, 40))))
        val driver = AppDriver().launch()
        driver.screen("start")
        val steps = System.getProperty("steps").orEmpty().split(";").map { it.trim() }.filter { it.isNotEmpty() }
        steps.forEachIndexed { index, step ->
            println("-- step ${index + 1}: $step")
            val verb = step.substringBefore(":")
            val arg = step.substringAfter(":", "")
            when (verb) {
                "tap" -> driver.tap(arg)
                "type" -> driver.type(arg.substringBefore("="), arg.substringAfter("="))
                "back" -> driver.back()
                "allow" -> driver.allow()
                "wait" -> driver.settle(arg.toLong())
                else -> error("Unknown step: $step")
            }
            driver.screen(verb + "-" + arg.replace(Regex("[^A-Za-z0-9]+"), "_").take(30))
        }
    }
}
