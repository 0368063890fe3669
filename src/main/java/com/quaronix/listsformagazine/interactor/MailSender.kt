package com.quaronix.listsformagazine.interactor

import analytics.Analytics
import analytics.trackFeedback
import java.util.Properties
import javax.mail.Authenticator
import javax.mail.Message
import javax.mail.PasswordAuthentication
import javax.mail.Session
import javax.mail.Transport
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MailSender(private val emailConfig: Credentials) {

    /**
     * Runs the whole send on the IO dispatcher because JavaMail blocks on the network. Address and
     * transport errors propagate to the caller.
     */
    suspend fun execute(recipient: String, subject: String, text: String) {
        withContext(Dispatchers.IO) {
            // Объект, в котором будет храниться информация об отправке письма.
            val properties = Properties()

            // Указываем SMTP-сервер.
            properties["mail.smtp.host"] = "smtp.yandex.ru"
            // Port 465 uses SSL from the first byte through this socket factory, not an upgrade
            // after connecting.
            properties["mail.smtp.socketFactory.port"] = "465"
            properties["mail.smtp.socketFactory.class"] = "javax.net.ssl.SSLSocketFactory"

            // Включаем, использование пароля.
            properties["mail.smtp.auth"] = "true"
            properties["mail.smtp.port"] = "465"
            // Runs and tests may name another server, e.g. the stand-in in stubs/smtpstandin.
            System.getProperty("feedback.smtp.host")?.let { properties["mail.smtp.host"] = it }
            System.getProperty("feedback.smtp.port")?.let {
                properties["mail.smtp.port"] = it
                properties["mail.smtp.socketFactory.port"] = it
            }

            // Устанавливаем логин и пароль от аккаунта Email, с которого будет вестись отправка сообщения.
            val session = Session.getDefaultInstance(
                properties,
                CredentialsAuthenticator(emailConfig.email, emailConfig.password)
            )

            //Аналитика
            Analytics.trackFeedback(subject, text)

            // Создаем сообщение
            val message = MimeMessage(session)
            // The sender is the same account that authenticates. A malformed address throws here,
            // after the feedback has already been tracked.
            message.setFrom(InternetAddress(emailConfig.email))
            message.addRecipient(Message.RecipientType.TO, InternetAddress(recipient))
            message.subject = subject
            message.setText(text)

            // Отправляем сообщение.
            Transport.send(message)
        }
    }

    /** The name FeedbackFragment uses for execute. */
    suspend fun send(to: String, subject: String, text: String) = execute(to, subject, text)

    /**
     * Supplies the account credentials when the server asks, which mail.smtp.auth enables.
     */
    private class CredentialsAuthenticator(
        private val email: String,
        private val password: String
    ) : Authenticator() {
        override fun getPasswordAuthentication(): PasswordAuthentication {
            return PasswordAuthentication(email, password)
        }
    }
}
