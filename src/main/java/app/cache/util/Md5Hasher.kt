/*
 * Turns a string into its MD5 digest written as 32 uppercase hex digits, or returns the string
 * unchanged when no MD5 digest can be obtained.
 */
package app.cache.util

import java.security.MessageDigest
import java.util.Locale

object Md5Hasher {
    fun md5Hex(str: String): String {
        val md5digest: MessageDigest
        try {
            //根据算法名：MD5获取MD5对象
            md5digest = MessageDigest.getInstance("MD5")
        } catch (e: Exception) {
            e.printStackTrace()
            return str
        }
        //获取一个MD5的字节数组
        val byteDigest = md5digest.digest(str.toCharArray().map {
            it.code.toByte()
        }.toByteArray())
        val sb = StringBuffer()

        //转换成字符串格式,由于digest()方法返回的是byte[],所以需要把它转成字符串进行输出
        for (b in byteDigest) {
            val value = b.toInt() and 0xff
            // Pads single-digit bytes: 10 gives "a", written as "0a", so every byte takes exactly
            // two digits.
            if (value < 16) {
                sb.append("0")
            }
            sb.append(Integer.toHexString(value))
        }
        return sb.toString().uppercase(Locale.getDefault())
    }
}
