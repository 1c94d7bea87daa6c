package cn.alrovan.easypay.model;

public class Chunk {

    private int length;

    private byte[] data;

    public Chunk() {

    }

    public void setLength(int i) {
        length = i;
    }

    public void setData(byte[] buffer) {

        data = buffer;

    }

    public byte[] getData() {
        return data;
    }

    public int getLength() {
        return length;
    }

}
