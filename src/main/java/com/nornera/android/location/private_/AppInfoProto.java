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
    String[] arrayOfString1 = {"\n\u001eproto/user_data/app_info.proto\u0012\u0012messages.user_data\"!\n\u0007AppInfo\u0012\u0016\n\u000eapplication_id\u0018\u0001 \u0001(\tB,\n\u001ain.ubee.messages.user_dataB\u000eAppInfoMessage"};
    FileDescriptor.InternalDescriptorAssigner local1 = new FileDescriptor.InternalDescriptorAssigner() {
      public ExtensionRegistry assignDescriptors(FileDescriptor paramAnonymousFileDescriptor) {
            AppInfoProto.descriptor = paramAnonymousFileDescriptor;
	        return null;
      }
    };
    FileDescriptor.internalBuildGeneratedFileFrom(arrayOfString1, new FileDescriptor[0], local1);
    internal_static_messages_user_data_AppInfo_descriptor = (Descriptor)getDescriptor().getMessageTypes().get(0);
    AppInfoProto.internal_static_messages_user_data_AppInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(AppInfoProto.internal_static_messages_user_data_AppInfo_descriptor, new String[] { "ApplicationId" });
  }

  public static FileDescriptor getDescriptor() {
      return AppInfoProto.descriptor;
  }

    public static final class AppInfo extends GeneratedMessage implements AppInfoProto.AppInfoOrBuilder
    {
      private static final AppInfo defaultInstance;
      private final UnknownFieldSet unknownFields;

      protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent paramBuilderParent)
      {
        return createBuilder(paramBuilderParent);
      }

      private AppInfo(GeneratedMessage.Builder<?> paramBuilder)
      {
        super(paramBuilder);
        this.unknownFields = paramBuilder.getUnknownFields();
      }

      private AppInfo(boolean paramBoolean)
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

      private AppInfo(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
              throws InvalidProtocolBufferException
      {
        initFields();
        UnknownFieldSet.Builder localBuilder = UnknownFieldSet.newBuilder();
        try
        {
            boolean bool2 = false;
            while (!bool2)
            {
                int i = paramCodedInputStream.readTag();
                switch (i) {
                    case 0:
                        bool2 = true;
                        break;
                    case 10:
                        ByteString localByteString = paramCodedInputStream.readBytes();
                        this.bitField0_ = (0x1 | this.bitField0_);
                        this.applicationId_ = localByteString;
                        break;
                    default:
                        boolean bool5 = parseUnknownField(paramCodedInputStream, localBuilder, paramExtensionRegistryLite, i);
                        if (!bool5) {
                            bool2 = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException localInvalidProtocolBufferException) {
            throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
        } catch (IOException localIOException) {
            throw new InvalidProtocolBufferException(localIOException.getMessage()).setUnfinishedMessage(this);
        } finally {
            this.unknownFields = localBuilder.build();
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
          Object localObject = this.applicationId_;
          if ((localObject instanceof String))
              return (String)localObject;
          ByteString localByteString = (ByteString)localObject;
          String str = localByteString.toStringUtf8();
          if (localByteString.isValidUtf8())
              this.applicationId_ = str;
          return str;
      }

      public ByteString getApplicationIdBytes() {
          Object localObject = this.applicationId_;
          if ((localObject instanceof String)) {
              ByteString localByteString = ByteString.copyFromUtf8((String)localObject);
              this.applicationId_ = localByteString;
              return localByteString;
          }
          return (ByteString)localObject;
      }

      private void initFields()
      {
          this.applicationId_ = "";
      }

      public final boolean isInitialized()
      {
        byte b = this.memoizedIsInitialized;
        boolean bool;
        if (b == 1) {
            bool = true;
            return bool;
        }if (this.memoizedIsInitialized == 0) {
            bool = false;
            return bool;
        }
        bool = true;
        this.memoizedIsInitialized = 1;
        return bool;
      }

      public void writeTo(CodedOutputStream paramCodedOutputStream) throws IOException {
        getSerializedSize();
        if (0x1 == (0x1 & this.bitField0_))
            paramCodedOutputStream.writeBytes(1, getApplicationIdBytes());
        getUnknownFields().writeTo(paramCodedOutputStream);
      }

      public int getSerializedSize()
      {
        int i = this.memoizedSerializedSize;
        if (i != -1)
            return i;
        i = 0;
        if (0x1 == (0x1 & this.bitField0_))
            i += CodedOutputStream.computeBytesSize(1, getApplicationIdBytes());
        i += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = i;
        return i;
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

      public static Builder newBuilder(AppInfo paramAppInfo)
      {
        return newBuilder().mergeFrom(paramAppInfo);
      }

      public Builder toBuilder()
      {
        return newBuilder(this);
      }

      protected Builder createBuilder(GeneratedMessage.BuilderParent paramBuilderParent)
      {
        return new Builder(paramBuilderParent);
      }
      private int bitField0_;
      private byte memoizedIsInitialized = -1;

      private int memoizedSerializedSize = -1;
      private Object applicationId_;
      public static Parser<AppInfo> PARSER = new AbstractParser()
      {
        public AppInfo parsePartialFrom(CodedInputStream paramAnonymousCodedInputStream, ExtensionRegistryLite paramAnonymousExtensionRegistryLite)
                throws InvalidProtocolBufferException
        {
          return new AppInfo(paramAnonymousCodedInputStream, paramAnonymousExtensionRegistryLite);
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

        private Builder(GeneratedMessage.BuilderParent paramBuilderParent)
        {
          super(paramBuilderParent);
          maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            boolean bool = GeneratedMessage.alwaysUseFieldBuilders;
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
          AppInfoProto.AppInfo localAppInfo = buildPartial();
          boolean bool = localAppInfo.isInitialized();
          if (!bool)
              throw newUninitializedMessageException(localAppInfo);
          return localAppInfo;
        }

        public AppInfoProto.AppInfo buildPartial()
        {
            AppInfoProto.AppInfo localAppInfo = new AppInfoProto.AppInfo(this);
            int i = this.bitField0_;
            int j = 0;
            if ((i & 0x1) == 1)
                j = 0 | 0x1;
            localAppInfo.applicationId_ = this.applicationId_;
            localAppInfo.bitField0_ = j;
            onBuilt();
            return localAppInfo;
        }

        public Builder mergeFrom(Message paramMessage)
        {
          Builder localBuilder;
            if ((paramMessage instanceof AppInfo)) {
	            AppInfo localAppInfo = (AppInfo) paramMessage;
	            localBuilder = mergeFrom(localAppInfo);
          } else {
              super.mergeFrom(paramMessage);
              localBuilder = this;
          }

          return localBuilder;
        }

        public Builder mergeFrom(AppInfoProto.AppInfo paramAppInfo)
        {
            if (paramAppInfo == AppInfoProto.AppInfo.getDefaultInstance())
                return this;

            if (paramAppInfo.hasApplicationId()) {
               int i = 0x1 | this.bitField0_;
               this.bitField0_ = i;
               this.applicationId_ = paramAppInfo.applicationId_;
                onChanged();
            }

            mergeUnknownFields(paramAppInfo.getUnknownFields());
            return this;
        }

        public final boolean isInitialized() {
          return true;
        }

        public Builder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
                throws IOException
        {
            AppInfoProto.AppInfo localAppInfo = null;
            try {
                localAppInfo = (AppInfoProto.AppInfo) AppInfo.PARSER.parsePartialFrom(paramCodedInputStream, paramExtensionRegistryLite);
            } catch (InvalidProtocolBufferException localInvalidProtocolBufferException) {
                localAppInfo = (AppInfoProto.AppInfo)localInvalidProtocolBufferException.getUnfinishedMessage();
                throw localInvalidProtocolBufferException;
            } finally {
                if (localAppInfo != null)
                    mergeFrom(localAppInfo);
            }
            return this;
        }

        public boolean hasApplicationId() {
            return (0x1 == (0x1 & this.bitField0_));
        }

        public String getApplicationId() {
            Object localObject = this.applicationId_;
            if (!(localObject instanceof String)) {
                ByteString localByteString = (ByteString)localObject;
                String str = localByteString.toStringUtf8();
                if (localByteString.isValidUtf8())
                    this.applicationId_ = str;
                return str;
            }
            return (String)localObject;
        }

        public Builder clearApplicationId() {
            this.bitField0_ = (0xFFFFFFFE & this.bitField0_);
            this.applicationId_ = AppInfoProto.AppInfo.getDefaultInstance().getApplicationId();
            onChanged();
            return this;
        }

        public Builder setApplicationId(String paramString)
        {
            if (paramString == null) throw new NullPointerException();
                this.bitField0_ = (0x1 | this.bitField0_);
            this.applicationId_ = paramString;
            onChanged();
            return this;
        }
      }
    }

  public static abstract interface AppInfoOrBuilder extends MessageOrBuilder
  {
  }
}
