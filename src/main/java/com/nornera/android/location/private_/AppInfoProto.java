package com.nornera.android.location.private_;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class AppInfoProto {
  private static GeneratedMessage.FieldAccessorTable internal_static_messages_user_data_AppInfo_fieldAccessorTable;
  private static final Descriptor internal_static_messages_user_data_AppInfo_descriptor;
  private static FileDescriptor descriptor;

  static {
    String[] descriptorData = {"\n\u001eproto/user_data/app_info.proto\u0012\u0012messages.user_data\"!\n\u0007AppInfo\u0012\u0016\n\u000eapplication_id\u0018\u0001 \u0001(\tB,\n\u001ain.ubee.messages.user_dataB\u000eAppInfoMessage"};
    FileDescriptor.InternalDescriptorAssigner assigner = new FileDescriptor.InternalDescriptorAssigner() {
      public ExtensionRegistry assignDescriptors(FileDescriptor root) {
            AppInfoProto.descriptor = root;
	        return null;
      }
    };
    FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new FileDescriptor[0], assigner);
    internal_static_messages_user_data_AppInfo_descriptor = getDescriptor().getMessageTypes().get(0);
    AppInfoProto.internal_static_messages_user_data_AppInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(AppInfoProto.internal_static_messages_user_data_AppInfo_descriptor, new String[] { "ApplicationId" });
  }

  public static FileDescriptor getDescriptor() {
      return AppInfoProto.descriptor;
  }

    public static final class AppInfo extends GeneratedMessage implements AppInfoProto.AppInfoOrBuilder
    {
      private static final AppInfo defaultInstance;
      private final UnknownFieldSet unknownFields;

      protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
      {
        return createBuilder(parent);
      }

      private AppInfo(GeneratedMessage.Builder<?> builder)
      {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
      }

      private AppInfo(boolean noInit)
      {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
      }

      public static AppInfo getDefaultInstance()
      {
        return defaultInstance;
      }

      public AppInfo getDefaultInstanceForType()
      {
        return defaultInstance;
      }

      public final UnknownFieldSet getUnknownFields()
      {
        return this.unknownFields;
      }

      private AppInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException
      {
        initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try
        {
            boolean done = false;
            while (!done)
            {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        ByteString bs = input.readBytes();
                        this.bitField0_ = (0x1 | this.bitField0_);
                        this.applicationId_ = bs;
                        break;
                    default:
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
      }

      protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
      {
        return AppInfoProto.internal_static_messages_user_data_AppInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(AppInfo.class, AppInfo.Builder.class);
      }

      public Parser<AppInfo> getParserForType()
      {
        return PARSER;
      }

      public boolean hasApplicationId() {
          return (0x1 == (0x1 & this.bitField0_));
      }

      public String getApplicationId() {
          Object ref = this.applicationId_;
          if ((ref instanceof String))
              return (String)ref;
          ByteString bs = (ByteString)ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8())
              this.applicationId_ = s;
          return s;
      }

      public ByteString getApplicationIdBytes() {
          Object ref = this.applicationId_;
          if ((ref instanceof String)) {
              ByteString b = ByteString.copyFromUtf8((String)ref);
              this.applicationId_ = b;
              return b;
          }
          return (ByteString)ref;
      }

      private void initFields()
      {
          this.applicationId_ = "";
      }

      public final boolean isInitialized()
      {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }if (this.memoizedIsInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
      }

      public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if (0x1 == (0x1 & this.bitField0_))
            output.writeBytes(1, getApplicationIdBytes());
        getUnknownFields().writeTo(output);
      }

      public int getSerializedSize()
      {
        int size = this.memoizedSerializedSize;
        if (size != -1)
            return size;
        size = 0;
        if (0x1 == (0x1 & this.bitField0_))
            size += CodedOutputStream.computeBytesSize(1, getApplicationIdBytes());
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
      }

      protected Object writeReplace() throws ObjectStreamException
      {
        return super.writeReplace();
      }

      public static Builder newBuilder()
      {
        return Builder.create();
      }

      public Builder newBuilderForType()
      {
        return newBuilder();
      }

      public static Builder newBuilder(AppInfo prototype)
      {
        return newBuilder().mergeFrom(prototype);
      }

      public Builder toBuilder()
      {
        return newBuilder(this);
      }

      protected Builder createBuilder(GeneratedMessage.BuilderParent parent)
      {
        return new Builder(parent);
      }
      private int bitField0_;
      private byte memoizedIsInitialized = -1;

      private int memoizedSerializedSize = -1;
      private Object applicationId_;
      public static Parser<AppInfo> PARSER = new AbstractParser()
      {
        public AppInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
          return new AppInfo(input, extensionRegistry);
        }
      };

      static
      {
        defaultInstance = new AppInfo(true);
        defaultInstance.initFields();
      }

      public static final class Builder extends GeneratedMessage.Builder<Builder>
              implements AppInfoProto.AppInfoOrBuilder
      {
        private int bitField0_;
        private Object applicationId_ = "";

        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
        {
          return AppInfoProto.internal_static_messages_user_data_AppInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(AppInfoProto.AppInfo.class, AppInfoProto.AppInfo.Builder.class);
        }

        private Builder()
        {
          maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessage.BuilderParent parent)
        {
          super(parent);
          maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
        }

        private static Builder create()
        {
          return new Builder();
        }

        public Builder clear()
        {
          super.clear();
          this.applicationId_ = "";
          this.bitField0_ = (0xFFFFFFFE & this.bitField0_);
          return this;
        }

        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }

        public Descriptors.Descriptor getDescriptorForType()
        {
          return AppInfoProto.internal_static_messages_user_data_AppInfo_descriptor;
        }

        public AppInfoProto.AppInfo getDefaultInstanceForType()
        {
          return AppInfoProto.AppInfo.getDefaultInstance();
        }

        public AppInfoProto.AppInfo build()
        {
          AppInfoProto.AppInfo result = buildPartial();
          if (!result.isInitialized())
              throw newUninitializedMessageException(result);
          return result;
        }

        public AppInfoProto.AppInfo buildPartial()
        {
            AppInfoProto.AppInfo result = new AppInfoProto.AppInfo(this);
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 0x1) == 1)
                to_bitField0_ |= 0x1;
            result.applicationId_ = this.applicationId_;
            result.bitField0_ = to_bitField0_;
            onBuilt();
            return result;
        }

        public Builder mergeFrom(Message other)
        {
            if ((other instanceof AppInfo)) {
	            return mergeFrom((AppInfo) other);
          } else {
              super.mergeFrom(other);
              return this;
          }
        }

        public Builder mergeFrom(AppInfoProto.AppInfo other)
        {
            if (other == AppInfoProto.AppInfo.getDefaultInstance())
                return this;

            if (other.hasApplicationId()) {
               this.bitField0_ = (0x1 | this.bitField0_);
               this.applicationId_ = other.applicationId_;
                onChanged();
            }

            mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        public final boolean isInitialized() {
          return true;
        }

        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException
        {
            AppInfoProto.AppInfo parsedMessage = null;
            try {
                parsedMessage = AppInfo.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (AppInfoProto.AppInfo)e.getUnfinishedMessage();
                throw e;
            } finally {
                if (parsedMessage != null)
                    mergeFrom(parsedMessage);
            }
            return this;
        }

        public boolean hasApplicationId() {
            return (0x1 == (0x1 & this.bitField0_));
        }

        public String getApplicationId() {
            Object ref = this.applicationId_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8())
                    this.applicationId_ = s;
                return s;
            }
            return (String)ref;
        }

        public Builder clearApplicationId() {
            this.bitField0_ = (0xFFFFFFFE & this.bitField0_);
            this.applicationId_ = AppInfoProto.AppInfo.getDefaultInstance().getApplicationId();
            onChanged();
            return this;
        }

        public Builder setApplicationId(String value)
        {
            if (value == null) throw new NullPointerException();
                this.bitField0_ = (0x1 | this.bitField0_);
            this.applicationId_ = value;
            onChanged();
            return this;
        }
      }
    }

  public static abstract interface AppInfoOrBuilder extends MessageOrBuilder
  {
  }
}
