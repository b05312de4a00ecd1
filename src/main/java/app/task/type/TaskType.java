package app.task.type;

/**
 * Step kinds; reordering the constants changes their ordinal values.
 */
public enum TaskType {
    // 网路连接引起的抓取
    Download,

    // 按规则过滤文档
    Filter,

    // 按XSLT转换格式
    XsltTransform,

    // 按EIP规则转换格式
    EipTransform,

    XmlToJson,

    EmailInvoice,

    // 运行JavaScript脚本
    Javascript,

    // 循环处理
    DataLoop,

    // 条件判断
    Condition,

    // 启动另一个任务
    StartTask,

    // 延时
    Delay,

    // 编解码处理
    Codec,

    SetUserParam,

    // 告诉应用程序当前进度
    Progress,

    Log,

    CrawlResult,

    PdfInvoice,

    SetCookies,

    FileDownloader,

    StreamInvoice,
}
