package com.example.transcribe_text.host

import stubserver.StubServer

/**
 * The one stub server of a run, on the loopback port the build's settings name (stub_port). Its
 * other settings (storage host and credentials, socket URLs) become system properties when it
 * starts, where the app reads its remote-config values.
 */
object Stub {
    val server: StubServer by lazy {
        StubServer().start(System.getProperty("stub_port")?.toInt() ?: 0).also { server ->
            server.settings().forEach { (key, value) -> System.setProperty(key, value) }
        }
    }
}
