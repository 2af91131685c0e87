package app.util

import java.security.KeyFactory
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The envelope for sign-in requests: the JSON body is encrypted with a fresh AES key, and that
 * key (as text) is encrypted with the server's RSA public key.
 */
object RequestCrypto {

    private const val AES_TRANSFORMATION = "AES/CBC/PKCS5Padding"
    private const val RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding"
    private const val IV_LENGTH = 16

    /** A new random 256-bit AES key. */
    @JvmStatic
    fun generateKey(): ByteArray {
        val generator = KeyGenerator.getInstance("AES")
        generator.init(256)
        return generator.generateKey().encoded
    }

    /**
     * The text encrypted with the AES key, as Base64 of a random 16-byte IV followed by the
     * cipher text.
     */
    @JvmStatic
    fun encrypt(key: ByteArray, text: String): String {
        val iv = ByteArray(IV_LENGTH).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(AES_TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        val encrypted = cipher.doFinal(text.toByteArray(Charsets.UTF_8))
        return Base64.getEncoder().encodeToString(iv + encrypted)
    }

    @JvmStatic
    fun encryptAes(key: ByteArray, text: String): String = encrypt(key, text)

    @JvmStatic
    fun encryptData(key: ByteArray, text: String): String = encrypt(key, text)

    /** The text encrypted with the RSA public key given as Base64 of its X.509 form, as Base64. */
    @JvmStatic
    fun encryptWithPublicKey(publicKey: String, text: String): String {
        val keySpec = X509EncodedKeySpec(Base64.getMimeDecoder().decode(publicKey))
        val key = KeyFactory.getInstance("RSA").generatePublic(keySpec)
        val cipher = Cipher.getInstance(RSA_TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)))
    }

    @JvmStatic
    fun encryptKey(publicKey: String, text: String): String = encryptWithPublicKey(publicKey, text)

    @JvmStatic
    fun encryptRsa(publicKey: String, text: String): String = encryptWithPublicKey(publicKey, text)
}
