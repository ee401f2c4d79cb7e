// Stand-in for the recovery-mail endpoint (an outside server the app cannot reach here).
// A small HTTP server on 127.0.0.1 that takes the app's request (GET ?email=…&otp=…&dateTime=…)
// and delivers the mail by appending it to an outbox file a person can read. The app is pointed at
// it with the system property recovery.mail.url (ForgotPasswordViewModel); the given URL stays the
// default. Run it alone with: RecoveryMailServerKt <port> <outbox file>.
package recoverymail

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class RecoveryMailServer private constructor(private val server: HttpServer, val outbox: File) {
    /** Base URL to set as recovery.mail.url. */
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    fun stop() = server.stop(0)

    companion object {
        /** Starts the server on [port] (0: any free port), delivering into [outbox]. */
        @JvmStatic
        fun start(outbox: File, port: Int = 0): RecoveryMailServer {
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            server.createContext("/") { exchange ->
                val query = (exchange.requestURI.rawQuery ?: "").split('&').filter { '=' in it }.associate {
                    URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
                }
                val email = query["email"].orEmpty()
                val otp = query["otp"].orEmpty()
                val status = if (email.isNotEmpty() && otp.isNotEmpty()) {
                    outbox.parentFile?.mkdirs()
                    synchronized(this) {
                        outbox.appendText(
                            "To: $email\nSubject: Password recovery code\nDate: ${query["dateTime"].orEmpty()}\n\n" +
                                "Your password recovery code is $otp\n\n"
                        )
                    }
                    200
                } else 400
                val body = (if (status == 200) "sent" else "missing email or otp").toByteArray()
                exchange.sendResponseHeaders(status, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            server.start()
            return RecoveryMailServer(server, outbox)
        }
    }
}

fun main(args: Array<String>) {
    val server = RecoveryMailServer.start(File(args.getOrElse(1) { "outbox.txt" }), args.getOrNull(0)?.toInt() ?: 8025)
    println("Recovery mail stand-in at ${server.url}, outbox ${server.outbox.absolutePath}")
}
