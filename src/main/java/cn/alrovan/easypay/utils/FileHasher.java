package cn.alrovan.easypay.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件哈希工具类
 * 提供计算文件SHA-256哈希值的功能
 */
public class FileHasher {

    /**
     * 获取文件的SHA-256哈希值
     * 使用流式读取避免大文件导致的内存溢出问题
     *
     * @param file 需要计算哈希的文件对象
     * @return 返回文件的SHA-256哈希值字节数组，发生异常时返回null
     */
    public static byte[] getFileSha256(File file) {
        // On success the result is 32 bytes; HexUtils.toHexString turns it into 64 hex characters.
        // 创建文件输入流用于读取文件内容，读完或出错时都会关闭
        try (FileInputStream fis = new FileInputStream(file)) {
            // 获取SHA-256消息摘要实例
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            // 创建缓冲区，大小为1024字节
            byte[] buffer = new byte[1024];

            // 分块读取文件内容并更新消息摘要
            while (true) {
                int length = fis.read(buffer);

                // 读取完文件内容后退出循环
                if (length == -1) {
                    // -1 marks end of file; every other length, even 0, is fed to the digest.
                    break;
                }
                // 更新消息摘要，参数为缓冲区数据和有效长度
                messageDigest.update(buffer, 0, length);
            }

            // 计算并返回最终的哈希值
            return messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            // 处理SHA-256算法不存在的异常
            Logger.logError("getFileSha256 error, no such algorithm", e);
        } catch (IOException e) {
            // 处理文件IO异常
            Logger.logError("getFileSha256 error, open file failed", e);
        }
        // 发生异常时返回null
        return null;
    }
}
