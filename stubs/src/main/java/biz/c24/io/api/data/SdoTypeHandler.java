/*
 * Stand-in for the runtime API that the generated classes import; written from their calls.
 */
package biz.c24.io.api.data;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Writes data objects in the compact binary form and reads its values for the sdo views.
 * <ul>
 * <li>ints are zigzag varints, 1 to 5 bytes; doubles are 8 bytes;</li>
 * <li>strings are length-prefixed UTF-8; decimals, date-times (with offset), dates and times are
 * their ISO-8601 or decimal text as such a string;</li>
 * <li>a nested data object is a length-prefixed run of bytes;</li>
 * <li>a bitmask, one bit an optional element, comes before the first optional element, and an
 * absent optional element writes nothing;</li>
 * <li>a repeated element writes its count, then each entry;</li>
 * <li>a choice writes the index of the chosen declaration, then that value;</li>
 * <li>a string whose type lists values writes the index of a listed value, or the count of listed
 * values plus the byte length, then the bytes.</li>
 * </ul>
 */
public class SdoTypeHandler {

    /** Encodes the object and wraps the bytes in its view. */
    public SimpleDataObject createSDO(ComplexDataObject object) {
        return object.createSDO(encode(object));
    }

    private byte[] encode(ComplexDataObject object) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Element> elements = object.getType().getElementDecls();
        if (object.getType().getContentModel() == ContentModelEnum.CHOICE) {
            for (int i = 0; i < elements.size(); i++) {
                if (object.getElementCount(elements.get(i).getName()) > 0) {
                    writeInt(out, i);
                    writeValue(out, elements.get(i), object.getElement(elements.get(i).getName(), 0));
                    break;
                }
            }
            return out.toByteArray();
        }
        List<Element> optional = elements.stream().filter(e -> e.getMinOccurs() == 0).collect(Collectors.toList());
        byte[] bitmask = new byte[(optional.size() + 7) / 8];
        for (int bit = 0; bit < optional.size(); bit++) {
            if (object.getElementCount(optional.get(bit).getName()) > 0) {
                bitmask[bit / 8] |= 1 << bit % 8;
            }
        }
        for (Element element : elements) {
            int count = object.getElementCount(element.getName());
            if (element.getMinOccurs() == 0) {
                if (element == optional.get(0)) {
                    out.writeBytes(bitmask);
                }
                if (count == 0) {
                    continue;
                }
            }
            if (element.getMaxOccurs() != 1) {
                writeInt(out, count);
            }
            for (int i = 0; i < count; i++) {
                writeValue(out, element, object.getElement(element.getName(), i));
            }
        }
        return out.toByteArray();
    }

    private void writeValue(ByteArrayOutputStream out, Element element, Object value) {
        if (value instanceof ComplexDataObject) {
            writeBytes(out, encode((ComplexDataObject) value));
        } else if (value instanceof Double) {
            out.writeBytes(ByteBuffer.allocate(8).putDouble((Double) value).array());
        } else if (value instanceof Integer) {
            writeInt(out, (Integer) value);
        } else {
            // A plain string is the case of no listed values: its prefix is its byte length.
            String text = element.getType().format(value);
            List<EnumerationValidator> validators = element.getType() instanceof GenericStringDataType
                    ? ((GenericStringDataType) element.getType()).getValidators() : List.of();
            List<String> listed = validators.isEmpty() ? List.of() : validators.get(0).getValues();
            if (listed.contains(text)) {
                writeInt(out, listed.indexOf(text));
            } else {
                byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
                writeInt(out, listed.size() + bytes.length);
                out.writeBytes(bytes);
            }
        }
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        int zigzag = (value << 1) ^ (value >> 31);
        while ((zigzag & ~0x7f) != 0) {
            out.write(zigzag & 0x7f | 0x80);
            zigzag >>>= 7;
        }
        out.write(zigzag);
    }

    private static void writeBytes(ByteArrayOutputStream out, byte[] bytes) {
        writeInt(out, bytes.length);
        out.writeBytes(bytes);
    }

    public int readInt(byte[] data, int offset) {
        int zigzag = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = data[offset++];
            zigzag |= (b & 0x7f) << shift;
            if (b >= 0) {
                return (zigzag >>> 1) ^ -(zigzag & 1);
            }
        }
    }

    /** The width of value as an int in this form. */
    public int sizeOf(int value) {
        int zigzag = (value << 1) ^ (value >> 31);
        int size = 1;
        while ((zigzag >>>= 7) != 0) {
            size++;
        }
        return size;
    }

    public int skipInt(byte[] data, int offset) {
        return sizeOf(readInt(data, offset));
    }

    /** Steps over a length prefix and the bytes it counts. */
    public int skipBytes(byte[] data, int offset) {
        int length = readInt(data, offset);
        return sizeOf(length) + length;
    }

    public String readString(byte[] data, int offset) {
        int length = readInt(data, offset);
        return readString(data, offset + sizeOf(length), length);
    }

    /** Reads length raw bytes as UTF-8. */
    public String readString(byte[] data, int offset, int length) {
        return new String(data, offset, length, StandardCharsets.UTF_8);
    }

    public int skipString(byte[] data, int offset) {
        return skipBytes(data, offset);
    }

    public BigDecimal readBigDecimal(byte[] data, int offset) {
        return new BigDecimal(readString(data, offset));
    }

    public int skipBigDecimal(byte[] data, int offset) {
        return skipBytes(data, offset);
    }

    public double readDouble(byte[] data, int offset) {
        return ByteBuffer.wrap(data, offset, 8).getDouble();
    }

    public int skipDouble(byte[] data, int offset) {
        return 8;
    }

    public OffsetDateTime readISO8601DateTime(byte[] data, int offset) {
        return OffsetDateTime.parse(readString(data, offset));
    }

    public int skipISO8601DateTime(byte[] data, int offset) {
        return skipBytes(data, offset);
    }

    public LocalDate readISO8601Date(byte[] data, int offset) {
        return LocalDate.parse(readString(data, offset));
    }

    public int skipISO8601Date(byte[] data, int offset) {
        return skipBytes(data, offset);
    }

    public LocalTime readISO8601Time(byte[] data, int offset) {
        return LocalTime.parse(readString(data, offset));
    }

    public int skipISO8601Time(byte[] data, int offset) {
        return skipBytes(data, offset);
    }

    /** The width of a bitmask of maskBits bits. */
    public int skipBitmask(byte[] data, int offset, int bitCount, int maskBits) {
        return (maskBits + 7) / 8;
    }

    public boolean isBitSet(byte[] data, int offset, int bit, int bitCount, int maskBits) {
        return (data[offset + bit / 8] >> bit % 8 & 1) != 0;
    }
}
