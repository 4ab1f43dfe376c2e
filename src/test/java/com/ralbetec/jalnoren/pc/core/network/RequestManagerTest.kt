/*
 * Posts a JSON string with RequestManager.postRequest to a loopback HttpServer and checks the
 * Content-Type the server receives. The observer ignores every callback. Instead the handler hands
 * the header to a one-slot queue, and the test thread waits for it with poll. A timeout yields
 * null and fails the assert.
 */
package com.ralbetec.jalnoren.pc.core.network

import com.sun.net.httpserver.HttpServer
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import java.net.InetSocketAddress
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * A parent centre request through the default network to a server on this machine.
 */
@RunWith(RobolectricTestRunner::class)
class RequestManagerTest {

    @Test
    fun postSendsTheParamsAsJson() {
        val contentType = ArrayBlockingQueue<String>(1)
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            contentType.offer(exchange.requestHeaders.getFirst("Content-Type") ?: "none")
            val body = "{}".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
        try {
            RequestManager.postRequest("http://127.0.0.1:${server.address.port}/Center/Report", "{\"id\":1}",
                object : Observer<Response<String>> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(t: Response<String>) {}
                    override fun onError(e: Throwable) {}
                    override fun onComplete() {}
                })

            // substringBefore(';') drops a parameter such as "; charset=UTF-8", so only the media
            // type is compared.
            assertEquals("application/json", contentType.poll(10, TimeUnit.SECONDS)?.substringBefore(';'))
        } finally {
            server.stop(0)
        }
    }
}
